package com.quaralor.yanlin.util;

import android.content.Context;

import com.quaralor.yanlin.builder.MyPostFormBuilder;
import com.quaralor.yanlin.interceptor.TokenInterceptor;
import com.quaralor.yanlin.interceptor.TokenInterceptor2;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * Requests made before or without a login (login, register, SMS code, password reset). They
 * carry the guest token, header accessToken; TokenInterceptor2 fetches a new one when the
 * backend answers code 101, TokenInterceptor logs in again when a request lands on the login
 * page.
 */
public class MyOkHttpUtils {
    private static OkHttpUtils http;

    public static void initUtils(Context context) {
        http = new OkHttpUtils(new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .addInterceptor(new TokenInterceptor())
                .addInterceptor(new TokenInterceptor2(0))
                .build());
    }

    public static MyPostFormBuilder postRequest(String url) {
        return new MyPostFormBuilder(http).url(url)
                .addHeader("accessToken", SharedPreUtils.getStringUserInfo("access_token"));
    }

    public static GetBuilder getRequest(String url) {
        return new GetBuilder(http).url(url)
                .addHeader("accessToken", SharedPreUtils.getStringUserInfo("access_token"));
    }
}
