package com.brivotix.nuanxindengpro;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.server.StandInServer;

/**
 * Runs the real app under Robolectric against the stand-in server on 127.0.0.1.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static StandInServer server;

    @Before
    public void startServer() throws Exception {
        if (server == null) {
            server = new StandInServer().start();
        }
    }

    /** Lets the main looper run until the condition holds (server replies arrive on other threads). */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 5000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        assertTrue("timed out", condition.getAsBoolean());
    }
}
