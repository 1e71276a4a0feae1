/*
 * Detects expired tokens from the JSON "code" field of a response and retries with a refreshed
 * token. Code 101 fetches a new access token from the token endpoint and resends with an
 * accessToken header. Code 102 or 103 trades the stored refresh_token for a new login token and
 * resends with a token header. Both refresh methods are synchronized and keep a flag, so a caller
 * that reaches one while its flag is set gets the stored token instead of a new request. Bodies
 * are read from a buffered clone, so the caller still receives the body unread.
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

public class TokenInterceptor2 implements Interceptor {
    /**
     * When true, getNewToken returns the stored access_token without a request. Both
     * isTokenExpired and a failed refresh reset it to false.
     */
    private boolean flag;
    /**
     * When non-empty, this forces getNewToken to clear flag and fetch again; a successful refresh
     * sets it back to "".
     */
    private String flag_105="";
    /**
     * Does the same job as flag for the login-token refresh in getNewTokenLogin.
     */
    private boolean flag_login;
    /**
     * Set by the constructor and by isTokenExpired (0 for code 101, 1 for 102 or 103). intercept
     * decides with its own local value from expiredType.
     */
    private int type = 0;

    public  TokenInterceptor2(int type){
        this.type =type;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Response response = chain.proceed(request);
        if (!isTokenExpired(response)){
            //token未失效，正常请求
            return response;
        }
        // expiredType parses the body again: code 101 gives 0, and any other code or a parse error
        // gives 1, so every other expired response takes the login-token path.
        int type = expiredType(response);
        String newToken =null;
        if (type==0){
            newToken= getNewToken();
        }else{
            newToken= getNewTokenLogin();
        }
        // A null token means the refresh failed, and the expired response is returned as it is.
        if (newToken != null) {
            Request retryRequest;
            if (type==0) {
                retryRequest = chain.request().newBuilder().header("accessToken", newToken).build();
                System.out.println("___重新发送");
            }else{
                retryRequest = chain.request().newBuilder().header("token", newToken).build();
                System.out.println("___重新发送login");
            }
            return chain.proceed(retryRequest);
        }
        return response;
    }

    /**
     * Returns true for code 101, 102 or 103, records the kind in type and clears both reuse flags
     * so that the next refresh call fetches again. A body that is not JSON, or has no code, makes
     * org.json throw, which yields false.
     */
    private boolean isTokenExpired(Response response){
        try {
            System.out.println("_________response:"+getResponseBody(response));
            JSONObject json=new JSONObject(getResponseBody(response));
            if("101".equals(""+json.get("code"))){
                this.type=0;
                this.flag=false;
                this.flag_login=false;
                return true;
            }
            if("103".equals(""+json.get("code"))||"102".equals(""+json.get("code"))){
                this.type=1;
                this.flag=false;
                this.flag_login=false;
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return false;
    }

    private static int expiredType(Response response){
        try {
            return "101".equals(""+new JSONObject(getResponseBody(response)).get("code")) ? 0 : 1;
        } catch (Exception e) {
            return 1;
        }
    }

    /**
     * request(Long.MAX_VALUE) pulls the whole body into okio's buffer, and only a clone is read,
     * so the buffer stays full for later readers. The charset comes from Content-Type and defaults
     * to UTF-8; if the lookup throws, UTF-8 is kept.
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
     * GETs the token endpoint with appid=app on a fresh client with a 10-second read timeout,
     * stores the "data" value as access_token and returns it. For example, with flag true and
     * flag_105 equal to "", it returns the stored access_token with no request. Any exception
     * clears flag and returns null.
     */
    private synchronized String getNewToken(){
        System.out.println("____刷新:"+flag+"___105:"+flag_105);
        if(!"".equals(flag_105)){
            flag=false;
        }
        if(flag){
            return SharedPreUtils.getStringUserInfo("access_token");
        }else{
            flag=true;
        }
        //同步请求方式
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .readTimeout(10000L, TimeUnit.MILLISECONDS)
                .build();
        Request request = new Request.Builder().url(WebUrlUtils2.token+"?appid="+"app").get()
                .build();
        Call call = okHttpClient.newCall(request);
        try {
            Response realResponse = call.execute();
            String str = realResponse.body().string();
            System.out.println("___________token refreshed");
            JSONObject json=new JSONObject(str);
            SharedPreUtils.putStringUserInfo("access_token",""+json.get("data"));
            this.flag_105="";
            return ""+json.get("data");
        } catch (Exception e) {
            e.printStackTrace();
            this.flag=false;
        }
        return null;
    }

    /**
     * Sends the stored refresh_token and saves both token and refresh_token from the "data"
     * object, so the next refresh uses the newly issued refresh token. flag_login stays true after
     * success, so later callers get the stored token until isTokenExpired clears it; a failure
     * resets it and returns null.
     */
    private synchronized String getNewTokenLogin(){
        if(flag_login){
            return SharedPreUtils.getStringUserInfo("token");
        }else{
            flag_login=true;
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
            JSONObject json=new JSONObject(str);
            System.out.println("___________loigin token refreshed");
            JSONObject json_object=json.getJSONObject("data");
            SharedPreUtils.putStringUserInfo("token",""+json_object.get("token"));
            SharedPreUtils.putStringUserInfo("refresh_token",""+json_object.get("refresh_token"));
            return ""+json_object.get("token");
        } catch (Exception e) {
            e.printStackTrace();
          this.flag_login=false;
        }
        return null;
    }

}
