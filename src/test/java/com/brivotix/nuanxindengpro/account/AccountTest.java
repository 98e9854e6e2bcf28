/*
 * Lets an account test drive screens as a user does and check the result on both sides. Helpers
 * follow the intent an activity started into a new activity, feed a generated picture back through
 * the picker's result, and find views by type or shown text. Reads from the server's store show
 * what the app actually sent. Clicks are followed by idling the main looper, and toastAfter waits
 * on it, because the app's answers are posted there.
 */
package com.brivotix.nuanxindengpro.account;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.brivotix.nuanxindengpro.AppTest;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Helpers of the account area's tests. */
abstract class AccountTest extends AppTest {

    /** Opens the screen that the activity started last, with the intent it was given. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T next(Activity from) throws ClassNotFoundException {
        // started consumes the next started intent, so two calls to next follow two different
        // starts; with none the intent is null and this throws.
        Intent intent = started(from);
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Clicks and waits for the toast that the click leads to (at once or after the server's answer). */
    static String toastAfter(Activity activity, int id) {
        // Cleared first, so a toast from an earlier step can't satisfy the wait.
        ShadowToast.reset();
        click(activity, id);
        waitFor(() -> toast() != null);
        return toast();
    }

    static boolean opened(Activity activity) {
        // Peeks without consuming, so next can still follow the same intent afterwards.
        return shadowOf(activity).peekNextStartedActivity() != null;
    }

    static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    static JSONObject user(String phone) {
        return server.store().find("users", "account", phone);
    }

    /** The code the server "sent" by SMS to the phone. */
    static String sms(String phone) {
        // Reads the code straight from the server's store; a phone that has had no code sent has
        // no record here.
        return server.store().find("smsCodes", "phone", phone).getString("code");
    }

    /** Answers the picker that the activity opened last, as the user choosing this picture would. */
    static void pick(Activity activity, File picture) {
        ShadowActivity shadow = shadowOf(activity);
        // Takes the last for-result request and answers it with a media list under
        // extra_result_media, whose path and compress path both point at the file.
        Intent request = shadow.getNextStartedActivityForResult().intent;
        LocalMedia media = new LocalMedia();
        media.setPath(picture.getPath());
        media.setCompressPath(picture.getPath());
        ArrayList<LocalMedia> result = new ArrayList<>();
        result.add(media);
        shadow.receiveResult(request, Activity.RESULT_OK, new Intent().putExtra("extra_result_media", result));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Writes size bytes into the app's cache dir, replacing any file of that name. The content
     * depends on the index and the name's length, so the files differ, and their lengths show
     * which one the server kept.
     */
    static File picture(String name, int size) throws IOException {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            byte[] bytes = new byte[size];
            for (int i = 0; i < size; i++) {
                bytes[i] = (byte) (i * 7 + name.length());
            }
            out.write(bytes);
        }
        return file;
    }

    /** The views of the type under root, in layout order. */
    @SuppressWarnings("unchecked")
    static <T extends View> List<T> views(View root, Class<T> type, List<T> into) {
        // A pre-order walk adds a parent before its children, which gives layout order.
        if (type.isInstance(root)) {
            into.add((T) root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                views(((ViewGroup) root).getChildAt(i), type, into);
            }
        }
        return into;
    }

    static void clickText(View root, String text) {
        for (TextView view : views(root, TextView.class, new ArrayList<>())) {
            // Only the first view whose text matches exactly is clicked.
            if (text.contentEquals(view.getText())) {
                view.performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no view shows " + text);
    }

    static View dialog() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }
}
