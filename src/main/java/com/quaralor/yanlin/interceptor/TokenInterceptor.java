/*
 * Sends a request again when the server has redirected it to the login page. intercept proceeds
 * with the request, and isTokenExpired inspects the redirect chain. login then posts the stored
 * username and password synchronously, and if that succeeds the original request is rebuilt and
 * sent once more.
 */
package com.quaralor.yanlin.interceptor;

import com.quaralor.yanlin.util.MyOkHttpUtils;
import com.quaralor.yanlin.util.SharedPreUtils;
import com.quaralor.yanlin.util.WebUrlUtils;
import com.quaralor.yanlin.util.WebUrlUtils2;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class TokenInterceptor implements Interceptor {
    private boolean flag;

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Response response = chain.proceed(request);
        if (!isTokenExpired(response)){
            //token未失效，正常请求
            return response;
        }
        //判断token失效，重新登录后再次请求
        if (login()){
            // The first response is closed before the retry so that its connection can be
            // released.
            response.close();
            Request retryRequest =  chain.request()
                    .newBuilder()
                    .build();
            return chain . proceed (retryRequest);
        }
        return response;
    }

    /**
     * A response counts as expired only when three things hold: it came through a redirect
     * (priorResponse is non-null), its own description contains the login URL, and the prior
     * response's description does not. In other words, the redirect led into the login address.
     */
    private boolean isTokenExpired(Response response){
        if(response!=null){
            if(response.priorResponse()!=null){
                if(response.toString().indexOf(WebUrlUtils2.login)!=-1){
                    if(response.priorResponse().toString().indexOf(WebUrlUtils2.login)==-1){
                        return true;
                    }
                }
            }
        }
        return false;
    }
    /**
     * Synchronized, so concurrent requests log in one at a time. HTTP code 200 or 0 counts as
     * success; any other code, or an IOException, returns false.
     */
    private synchronized boolean login(){
        //同步请求方式
        try {
            Response response=MyOkHttpUtils.postRequest(WebUrlUtils.login)
                    .addParams("username" ,SharedPreUtils.getStringUserInfo("loginName"))
                    .addParams("password", SharedPreUtils.getStringUserInfo("password"))
                    .build()
                    .execute();
            response.close();
            if(response.code()==200 || response.code()==0){
                return true;
            }

        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }
}
