package com.tellalin.yarn.testing;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.tellalin.yarn.config.InterfaceUrl;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

/**
 * Test helpers: one backend stand-in per test class, and waiting for the app's HTTP callbacks.
 */
public final class AppTesting {

    private AppTesting() {
    }

    public static BackendServer startBackend() {
        BackendServer server = BackendServer.start(0);
        InterfaceUrl.setBaseUrl(server.baseUrl());
        return server;
    }

    /** Taps a view as a person would: later than the app's double-tap guard allows. */
    public static void tap(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        view.performClick();
    }

    /** Runs the main looper until the condition holds (HTTP answers arrive on other threads). */
    public static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
