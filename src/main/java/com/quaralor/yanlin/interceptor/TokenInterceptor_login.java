/*
 * Resends a request with a refreshed login token when the response's JSON code is 101, 102 or 103.
 * intercept checks the buffered body through isTokenExpired. getNewToken then exchanges the stored
 * refresh_token for a new token, and the original request is rebuilt with a "token" header and
 * sent after the expired response is closed. If the refresh fails, the expired response is
 * returned unchanged.
 */
package com.quaralor.yanlin.interceptor;

import com.quaralor.yanlin.util.SharedPreUtils;
import com.quaralor.yanlin.util.WebUrlUtils2;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.UnsupportedCharsetException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

import org.json.JSONObject;

public class TokenInterceptor_login implements Interceptor {
    /**
     * Set at the start of a refresh and cleared when it ends, whether it succeeded or failed.
     * While it is set, getNewToken returns the stored token instead of making a request.
     */
    private boolean flag;

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Response response = chain.proceed(request);
        if (!isTokenExpired(response)){
            //token未失效，正常请求
            return response;
        }
        String newToken= getNewToken();
        if (newToken != null) {
            Request retryRequest;
                retryRequest = chain.request().newBuilder().header("token", newToken).build();
                System.out.println("_______login 重新请求");
            // The expired response is closed before resending so that its connection is released.
            response.close();
            return chain.proceed(retryRequest);
        }
        return response;
    }

    /**
     * Returns true for code 101, 102 or 103. The "msg" field is read for logging before returning,
     * so a body with one of those codes but no "msg" throws and is treated as not expired, as are
     * non-JSON bodies.
     */
    private boolean isTokenExpired(Response response){
        try {
            JSONObject json=new JSONObject(getResponseBody(response));
            if("101".equals(""+json.get("code"))||"102".equals(""+json.get("code"))||"103".equals(""+json.get("code"))){
                System.out.println("___________login code:"+json.get("msg"));
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return false;
    }

    /**
     * Buffers the entire body and reads a clone, so the response can still be consumed afterwards.
     * The charset comes from Content-Type with UTF-8 as the fallback.
     */
    public static String getResponseBody(Response response) {
        Charset UTF8 = Charset.forName("UTF-8");
        ResponseBody responseBody = response.body();
        BufferedSource source = responseBody.source();
        try {
            source.request(Long.MAX_VALUE); // Buffer the entire body.
        } catch (IOException e) {
            e.printStackTrace();
        }
        Buffer buffer = source.buffer();

        Charset charset = UTF8;
        MediaType contentType = responseBody.contentType();
        if (contentType != null) {
            try {
                charset = contentType.charset(UTF8);
            } catch (UnsupportedCharsetException e) {
                e.printStackTrace();
            }
        }

        return buffer.clone().readString(charset);
    }

    /**
     * GETs the refresh endpoint with the stored refresh_token on a fresh client with a 10-second
     * read timeout. It saves data.token as "token" and returns it; the stored refresh_token is
     * left unchanged. Any exception, such as a missing "data" object, returns null.
     */
    private synchronized String getNewToken(){
        if(flag){
            return SharedPreUtils.getStringUserInfo("token");
        }else{
            flag=true;
        }
        //同步请求方式
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .readTimeout(10000L, TimeUnit.MILLISECONDS)
                .build();
        Request request = new Request.Builder().url(WebUrlUtils2.refreshtoken+"?refresh_token="+SharedPreUtils.getStringUserInfo("refresh_token")).get()
                .build();
        Call call = okHttpClient.newCall(request);
        try {
            Response realResponse = call.execute();
            String str = realResponse.body().string();
            System.out.println("__________login token refreshed");
            JSONObject json=new JSONObject(str);
            JSONObject json_object=json.getJSONObject("data");
            SharedPreUtils.putStringUserInfo("token",""+json_object.get("token"));
            this.flag=false;
            return ""+json_object.get("token");
        } catch (Exception e) {
            e.printStackTrace();
            this.flag=false;
        }
        return null;
    }

}
