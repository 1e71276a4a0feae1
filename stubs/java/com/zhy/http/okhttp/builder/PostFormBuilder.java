// Stand-in for the zhy okhttputils library: POST as a urlencoded form, or multipart once a file
// is added.
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.OkHttpUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okio.BufferedSink;

public class PostFormBuilder extends OkHttpRequestBuilder<PostFormBuilder> {
    private final List<Object[]> files = new ArrayList<>();

    public PostFormBuilder(OkHttpUtils http) {
        super(http);
    }

    public PostFormBuilder addFile(String name, String filename, File file) {
        files.add(new Object[]{name, filename, file});
        return this;
    }

    @Override
    protected Request.Builder request() {
        RequestBody body;
        if (files.isEmpty()) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> p : params.entrySet()) form.add(p.getKey(), p.getValue());
            body = form.build();
        } else {
            MultipartBody.Builder multi = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, String> p : params.entrySet()) multi.addFormDataPart(p.getKey(), p.getValue());
            for (Object[] f : files) {
                String type = URLConnection.guessContentTypeFromName((String) f[1]);
                multi.addFormDataPart((String) f[0], (String) f[1], fileBody(
                        MediaType.parse(type == null ? "application/octet-stream" : type), (File) f[2]));
            }
            body = multi.build();
        }
        return new Request.Builder().url(url).post(body);
    }

    /**
     * A file that is not there fails the call before anything is sent (OkHttp asks the length
     * first), so the callback hears onError and the connection carries no half-sent request.
     */
    private static RequestBody fileBody(final MediaType type, final File file) {
        // Unlike the library, which passes every file straight to RequestBody.create (a missing
        // file then reports length 0 and fails only while its bytes are written), this stub swaps
        // a missing file for a body that already fails on contentLength.
        if (file.isFile()) {
            return RequestBody.create(type, file);
        }
        return new RequestBody() {
            @Override
            public MediaType contentType() {
                return type;
            }

            @Override
            public long contentLength() throws IOException {
                throw new FileNotFoundException(file.getPath());
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                throw new FileNotFoundException(file.getPath());
            }
        };
    }
}
