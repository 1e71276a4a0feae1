// Stand-in for the zhy okhttputils library: runs a built request, synchronously or on OkHttp's
// threads with the callback's results posted to the main thread.
package com.zhy.http.okhttp.request;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class RequestCall {
    private final OkHttpUtils http;
    private final Request request;

    public RequestCall(OkHttpUtils http, Request request) {
        this.http = http;
        this.request = request;
    }

    public Request getRequest() {
        return request;
    }

    public Response execute() throws IOException {
        return http.getOkHttpClient().newCall(request).execute();
    }

    public <T> void execute(final Callback<T> callback) {
        // The id is always 0 here, whereas the real call passes on the id set on the request
        // builder.
        final int id = 0;
        http.getOkHttpClient().newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(call, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        fail(call, new IOException("request failed, response code " + response.code()));
                        return;
                    }
                    final T result = callback.parseNetworkResponse(response, id);
                    http.runOnMain(() -> callback.onResponse(result, id));
                } catch (Exception e) {
                    fail(call, e);
                } finally {
                    response.close();
                }
            }

            private void fail(Call call, Exception e) {
                http.runOnMain(() -> callback.onError(call, e, id));
            }
        });
    }
}
