// Stand-in for the zhy okhttputils library: POST of a string body (JSON by default).
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

public class PostStringBuilder extends OkHttpRequestBuilder<PostStringBuilder> {
    private String content = "";
    /**
     * The type is fixed to JSON with no setter here, whereas the real builder has mediaType() and
     * defaults to plain text.
     */
    private final MediaType mediaType = MediaType.parse("application/json; charset=utf-8");

    public PostStringBuilder(OkHttpUtils http) {
        super(http);
    }

    public PostStringBuilder content(String content) {
        this.content = content;
        return this;
    }

    @Override
    protected Request.Builder request() {
        return new Request.Builder().url(url).post(RequestBody.create(mediaType, content));
    }
}
