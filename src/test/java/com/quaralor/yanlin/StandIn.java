package com.quaralor.yanlin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import androidx.core.content.FileProvider;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quaralor.yanlin.util.MyOkHttpLoginUtils;
import com.quaralor.yanlin.util.SharedPreUtils;
import com.quaralor.yanlin.util.WebUrlUtils2;

import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import backend.Backend;
import butterknife.internal.DebouncingOnClickListener;
import com.zhy.http.okhttp.OkHttpUtils;
import okhttp3.Dispatcher;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The stand-in backend (stubs/server) for the app's tests: started once per test JVM on a free
 * port, with the app's backend address (system property yanlin.server) pointed at it. Call
 * start() from @BeforeClass, before the app reads WebUrlUtils2. The backend keeps its state for
 * the whole JVM, so a test that changes a user's state works on a user of its own (newUser).
 */
public final class StandIn {
    private static final AtomicInteger USERS = new AtomicInteger((int) (System.nanoTime() % 100000));
    private static final OkHttpClient HTTP = new OkHttpClient();

    private StandIn() {
    }

    public static void start() {
        synchronized (System.getProperties()) {
            if (System.getProperty("yanlin.server") == null) {
                System.setProperty("yanlin.server", Backend.start(0).baseUrl());
            }
        }
    }

    /**
     * Library state that outlives a test in Robolectric's shared sandbox, where each test has a new
     * main looper and new app directories: ButterKnife drops clicks until a task it posted on the
     * old looper runs (a test that ended right after a click), and FileProvider keeps the old
     * directories as its roots. Called at the start of a test: by login, or by a test that logs in
     * on the login screen.
     */
    public static void freshLibraries() {
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        ReflectionHelpers.<Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
    }

    /** Runs the main looper, which receives the backend's answers, until the condition holds. */
    public static void idleUntil(String what, BooleanSupplier condition) {
        for (int i = 0; i < 200; i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        fail("timed out waiting for " + what);
    }

    /** Whether the backend has answered every request that the app sent as a logged-in user. */
    public static boolean answered() {
        Dispatcher calls = ReflectionHelpers.<OkHttpUtils>getStaticField(MyOkHttpLoginUtils.class, "http").getOkHttpClient().dispatcher();
        return calls.runningCallsCount() == 0 && calls.queuedCallsCount() == 0;
    }

    /** A backend call outside the app (set-up and checks), answering the envelope's data. */
    public static JsonObject call(String path, String... params) {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < params.length; i += 2) {
            form.add(params[i], params[i + 1]);
        }
        Request request = new Request.Builder().url(WebUrlUtils2.server_url + path)
                .header("token", SharedPreUtils.getStringUserInfo("token")).post(form.build()).build();
        try (Response response = HTTP.newCall(request).execute()) {
            JsonObject envelope = JsonParser.parseString(response.body().string()).getAsJsonObject();
            assertEquals(path + ": " + envelope, 200, envelope.get("code").getAsInt());
            return envelope;
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Registers a new user (password 123456), invited by the given code or none, and returns its name. */
    public static String newUser(String inviter) {
        int n = USERS.incrementAndGet();
        String mobile = String.format("139%08d", n);
        String code = call("api/auth/smscode", "mobile", mobile, "type", "register").get("data").getAsString();
        String name = "user" + n;
        call("api/auth/register", "username", name, "password", "123456", "repassword", "123456",
                "mobile", mobile, "mobilecheck", code, "agent", inviter);
        return name;
    }

    /** Logs the user in as the login screen does: its tokens and login in the app's preferences. */
    public static void login(String username) {
        JsonObject data = call("api/auth/login", "username", username, "password", "123456").getAsJsonObject("data");
        SharedPreUtils.putStringUserInfo("userId", data.get("userId").getAsString());
        SharedPreUtils.putStringUserInfo("token", data.get("token").getAsString());
        SharedPreUtils.putStringUserInfo("refresh_token", data.get("refresh_token").getAsString());
        SharedPreUtils.putStringUserInfo("loginName", username);
        SharedPreUtils.putStringUserInfo("password", "123456");
        freshLibraries();
    }
}
