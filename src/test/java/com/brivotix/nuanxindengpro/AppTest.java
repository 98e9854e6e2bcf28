package com.brivotix.nuanxindengpro;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.brivotix.nuanxindengpro.ui.account.LoginActivity_;
import com.brivotix.nuanxindengpro.utils.SPUtils;

import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;
import standin.server.StandInServer;

/**
 * Runs the real app under Robolectric against the stand-in server on 127.0.0.1, which starts
 * once and goes back to its data file before each test. The requests that the app runs on the IO
 * scheduler run on the calling thread here, so each reply reaches the main looper in the order
 * the requests were sent, and within the test that sent them.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /** The doctor's account in the stand-in server's data file. */
    protected static final String PHONE = "13800000001";
    protected static final String PASSWORD = "123456";

    protected static StandInServer server;

    @Before
    public void startServer() throws Exception {
        if (server == null) {
            server = new StandInServer().start();
        }
        server.store().reset();
        RxJavaHooks.setOnIOScheduler(scheduler -> Schedulers.immediate());
    }

    /** Lets the main looper run until the condition holds (server replies are posted to it). */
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

    /** Logs in through the login screen, as a user does. */
    protected static void login() {
        LoginActivity_ login = Robolectric.buildActivity(LoginActivity_.class).setup().get();
        ((TextView) login.findViewById(R.id.ed_username)).setText(PHONE);
        ((TextView) login.findViewById(R.id.ed_userpw)).setText(PASSWORD);
        click(login, R.id.login_btn);
        waitFor(() -> !SPUtils.getAuthentication().isEmpty());
        // The screen that the log-in opens is not the one under test.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
        }
    }

    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertTrue("no view to click", view != null);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The screen that the activity started last. */
    protected static Intent started(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }
}
