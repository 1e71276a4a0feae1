// Stand-in for the zhy okhttputils library: GET with the parameters as a query string.
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.OkHttpUtils;

import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Request;

public class GetBuilder extends OkHttpRequestBuilder<GetBuilder> {
    public GetBuilder(OkHttpUtils http) {
        super(http);
    }

    @Override
    protected Request.Builder request() {
        HttpUrl.Builder u = HttpUrl.get(url).newBuilder();
        for (Map.Entry<String, String> p : params.entrySet()) u.addQueryParameter(p.getKey(), p.getValue());
        return new Request.Builder().url(u.build()).get();
    }
}
