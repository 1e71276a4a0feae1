/*
 * Builds HTTP requests on one shared OkHttpUtils client, with a 10 s connect timeout and a 20 s
 * read timeout. Each builder gets its url plus both token headers, read from SharedPreUtils at the
 * moment the builder is made. initUtils must run before any request method, since all three build
 * on the client it stores.
 */
package com.quaralor.yanlin.util;

import android.content.Context;

import com.quaralor.yanlin.builder.MyPostFormBuilder;
import com.quaralor.yanlin.interceptor.TokenInterceptor_login;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.PostStringBuilder;
import com.zhy.http.okhttp.builder.OkHttpRequestBuilder;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * Requests of a logged-in user. They carry the login token (header token) and the guest token
 * (header accessToken); TokenInterceptor_login refreshes the login token when the backend
 * answers code 101, 102 or 103.
 */
public class MyOkHttpLoginUtils {
    private static OkHttpUtils http;

    public static void initUtils(Context context) {
        http = new OkHttpUtils(new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .addInterceptor(new TokenInterceptor_login())
                .build());
    }

    /**
     * Generic over the builder's own type, so the chained url and addHeader calls hand back the
     * concrete builder, which lets getRequest and postRequestJson return it directly.
     */
    private static <T extends OkHttpRequestBuilder<T>> T tokens(T builder, String url) {
        return builder.url(url)
                .addHeader("token", SharedPreUtils.getStringUserInfo("token"))
                .addHeader("accessToken", SharedPreUtils.getStringUserInfo("access_token"));
    }

    public static MyPostFormBuilder postRequest(String url) {
        MyPostFormBuilder builder = new MyPostFormBuilder(http);
        // The return value is not needed here, because the library's builder methods configure the
        // builder in place and return it.
        tokens(builder, url);
        return builder;
    }

    public static GetBuilder getRequest(String url) {
        return tokens(new GetBuilder(http), url);
    }

    public static PostStringBuilder postRequestJson(String url) {
        return tokens(new PostStringBuilder(http), url);
    }
}
