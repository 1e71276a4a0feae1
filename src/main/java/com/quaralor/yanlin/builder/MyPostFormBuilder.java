package com.quaralor.yanlin.builder;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import java.io.File;

/**
 * The app's form POST builder: a PostFormBuilder whose chained calls keep this type, so that
 * callers can hold it in a variable and add parameters on later.
 */
public class MyPostFormBuilder extends PostFormBuilder {

    public MyPostFormBuilder(OkHttpUtils http) {
        super(http);
    }

    @Override
    public MyPostFormBuilder url(String url) {
        super.url(url);
        return this;
    }

    @Override
    public MyPostFormBuilder addHeader(String key, String value) {
        super.addHeader(key, value);
        return this;
    }

    @Override
    public MyPostFormBuilder addParams(String key, String value) {
        super.addParams(key, value);
        return this;
    }

    @Override
    public MyPostFormBuilder addFile(String name, String filename, File file) {
        super.addFile(name, filename, file);
        return this;
    }
}
