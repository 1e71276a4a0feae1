package com.quaralor.yanlin;

import static org.junit.Assert.fail;

import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import backend.Backend;

/**
 * The stand-in backend (stubs/server) for the app's tests: started once per test JVM on a free
 * port, with the app's backend address (system property yanlin.server) pointed at it. Call
 * start() from @BeforeClass, before the app reads WebUrlUtils2. The backend keeps its state for
 * the whole JVM, so each test uses its own data.
 */
public final class StandIn {
    private StandIn() {
    }

    public static void start() {
        synchronized (System.getProperties()) {
            if (System.getProperty("yanlin.server") == null) {
                System.setProperty("yanlin.server", Backend.start(0).baseUrl());
            }
        }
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
}
