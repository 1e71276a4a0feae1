// Stand-in for the zhy okhttputils library: the common part of the request builders.
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.request.RequestCall;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Request;

@SuppressWarnings("unchecked")
public abstract class OkHttpRequestBuilder<T extends OkHttpRequestBuilder<T>> {
    protected final OkHttpUtils http;
    protected String url;
    protected final Map<String, String> headers = new LinkedHashMap<>();
    protected final Map<String, String> params = new LinkedHashMap<>();

    protected OkHttpRequestBuilder(OkHttpUtils http) {
        this.http = http;
    }

    public T url(String url) {
        this.url = url;
        return (T) this;
    }

    public T addHeader(String key, String value) {
        // Null values are dropped here and in addParams, whereas the real okhttputils builder
        // stores them as given.
        if (value != null) headers.put(key, value);
        return (T) this;
    }

    public T addParams(String key, String value) {
        if (value != null) params.put(key, value);
        return (T) this;
    }

    protected abstract Request.Builder request();

    public RequestCall build() {
        Request.Builder b = request();
        for (Map.Entry<String, String> h : headers.entrySet()) b.header(h.getKey(), h.getValue());
        return new RequestCall(http, b.build());
    }
}
