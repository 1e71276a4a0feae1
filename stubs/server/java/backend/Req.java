// Stand-in for the app's backend (the real backend can't be had): one request, its parameters, files and user.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Req {
    final String path;
    final Map<String, String> params = new LinkedHashMap<>();
    final Map<String, State.Upload> files = new HashMap<>();
    final Map<String, String> fileNames = new HashMap<>();
    final HttpExchange ex;
    JsonObject json;
    State s;
    JsonObject user;

    private Req(HttpExchange ex) {
        this.ex = ex;
        String raw = target(ex).replaceFirst("\\?.*", "").replaceFirst("^[a-zA-Z]+://[^/]*", "");
        path = decode(raw.replace("+", "%2B")).replaceAll("/+", "/").replaceAll("^/|/$", "");
    }

    /** The request target as sent: "//api/.." stays a path here, where URI.getPath() would read "api" as a host. */
    private static String target(HttpExchange ex) {
        return ex.getRequestURI().toString();
    }

    static Req read(HttpExchange ex, State s) throws IOException {
        Req r = new Req(ex);
        r.s = s;
        String target = target(ex);
        if (target.contains("?")) r.form(target.substring(target.indexOf('?') + 1).replaceFirst("#.*", ""));
        byte[] body = readAll(ex.getRequestBody());
        String type = header(ex, "Content-Type").toLowerCase();
        if (body.length == 0) return r;
        if (type.startsWith("multipart/")) {
            r.multipart(body, type);
        } else {
            String text = new String(body, StandardCharsets.UTF_8).trim();
            if (type.contains("json") || text.startsWith("{")) {
                r.json = JsonParser.parseString(text).getAsJsonObject();
                for (Map.Entry<String, JsonElement> e : r.json.entrySet()) {
                    if (e.getValue().isJsonPrimitive() && !r.params.containsKey(e.getKey())) {
                        r.params.put(e.getKey(), e.getValue().getAsString());
                    }
                }
            } else {
                r.form(text);
            }
        }
        return r;
    }

    String p(String k) {
        String v = params.get(k);
        return v == null ? "" : v.trim();
    }

    /** Array parameters, sent as k[0], k[1].. or as repeated k[]. */
    List<String> list(String k) {
        List<String> l = new ArrayList<>();
        for (Map.Entry<String, String> e : params.entrySet()) {
            if (e.getKey().matches(java.util.regex.Pattern.quote(k) + "\\[\\d*\\]") && !e.getValue().trim().isEmpty()) {
                l.add(e.getValue().trim());
            }
        }
        return l;
    }

    String header(String name) {
        return header(ex, name);
    }

    String uid() {
        return State.str(user, "id");
    }

    /** Keeps the uploaded file of this field and answers its relative path, served back at GET /<path>. */
    String upload(String field) {
        String key = files.containsKey(field) || files.size() != 1 ? field : files.keySet().iterator().next();
        State.Upload u = files.get(key);
        if (u == null || u.bytes.length == 0) throw new Backend.Fail(400, "请选择上传的文件");
        String name = fileNames.containsKey(key) ? fileNames.get(key) : "";
        String ext = name.matches(".*\\.[A-Za-z0-9]{1,5}") ? name.substring(name.lastIndexOf('.')).toLowerCase() : ".jpg";
        String type = ext.matches("\\.jpe?g") ? "image/jpeg" : ext.equals(".png") ? "image/png" : ext.equals(".gif") ? "image/gif"
                : ext.equals(".mp4") ? "video/mp4" : u.type;
        u = new State.Upload(type, u.bytes);
        String path = "uploads/" + State.fmt(State.now(), "yyyyMMdd") + "/" + s.randomHex(8) + ext;
        s.uploads.put(path, u);
        return path;
    }

    private static String header(HttpExchange ex, String name) {
        String v = ex.getRequestHeaders().getFirst(name);
        return v == null ? "" : v.trim();
    }

    private void form(String text) {
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = decode(eq < 0 ? pair : pair.substring(0, eq));
            String v = eq < 0 ? "" : decode(pair.substring(eq + 1));
            if (k.endsWith("[]")) k = k.substring(0, k.length() - 2) + "[" + params.size() + "]";
            params.put(k, v);
        }
    }

    private void multipart(byte[] body, String type) {
        String boundary = type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1");
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            int next = indexOf(body, delim, start);
            if (next < 0) break;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headEnd > 0 && headEnd < next) {
                String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
                int dataEnd = next - 2;
                byte[] data = java.util.Arrays.copyOfRange(body, headEnd + 4, Math.max(headEnd + 4, dataEnd));
                String name = head.replaceAll("(?is).*\\bname=\"([^\"]*)\".*", "$1");
                if (head.matches("(?is).*filename=\".*")) {
                    String fname = head.replaceAll("(?is).*filename=\"([^\"]*)\".*", "$1");
                    String ctype = head.matches("(?is).*content-type:.*")
                            ? head.replaceAll("(?is).*content-type:\\s*([^\\r\\n;]+).*", "$1").trim() : "application/octet-stream";
                    files.put(name, new State.Upload(ctype, data));
                    fileNames.put(name, fname);
                } else {
                    params.put(name, new String(data, StandardCharsets.UTF_8));
                }
            }
            pos = next;
        }
    }

    private static int indexOf(byte[] data, byte[] pat, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pat.length; i++) {
            for (int j = 0; j < pat.length; j++) if (data[i + j] != pat[j]) continue outer;
            return i;
        }
        return -1;
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return s;
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }
}
