package com.brivotix.nuanxindengpro.mine;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.brivotix.nuanxindengpro.AppTest;
import com.brivotix.nuanxindengpro.R;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** Helpers for the mine area's tests: following started screens, finding views by their text. */
public abstract class MineScreens extends AppTest {

    protected static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Opens the screen that the activity started last, with its intent. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T follow(Activity from) throws Exception {
        Intent intent = started(from);
        assertNotNull("no screen started", intent);
        return open((Class<T>) Class.forName(intent.getComponent().getClassName()), intent);
    }

    /** The first shown TextView under the root whose text is the given one, or null. */
    protected static TextView withText(View root, String text) {
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(text) && root.isShown()) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Clicks the view showing the text, or its nearest parent that listens for clicks. */
    protected static void clickText(View root, String text) {
        View view = withText(root, text);
        assertNotNull("no view shows " + text, view);
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        idle();
    }

    protected static void clickText(Activity activity, String text) {
        clickText(activity.getWindow().getDecorView(), text);
    }

    /** Answers the latest YesOrNoDialong with its OK button. */
    protected static void confirm() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.ok).performClick();
        idle();
    }

    /** Hands the finished child screen's result to the screen that started it for a result. */
    protected static void returnTo(Activity parent, Activity child) {
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        idle();
    }

    protected static View dialog() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static JSONObject row(String table, Object id) {
        return server.store().find(table, "id", id);
    }
}
