/*
 * Starts the launcher activity under Robolectric against the server that AppTest starts, then
 * prints the text the first screen shows and the screen it opens next. The view tree is walked
 * depth first; only views that are shown get printed, and the checked tab is marked.
 */
package com.brivotix.nuanxindengpro;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import com.brivotix.nuanxindengpro.ui.start.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The start (README): the stand-in server, then APP and the launcher MainActivity under
 * Robolectric; prints what the first screen shows. Not part of the test run (run by name).
 */
public class StartApp extends AppTest {
    @Test
    public void start() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Idles the main looper so that posted work, such as server replies, lands before the tree
        // is printed.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("== " + main.getClass().getSimpleName() + " (server " + server.url() + ")");
        print(main.getWindow().getDecorView());
        Intent next = started(main);
        if (next != null) {
            System.out.println("== then opens " + next.getComponent().getShortClassName());
        }
    }

    private static void print(View view) {
        if (!view.isShown()) {
            return;
        }
        // RadioButton is itself a TextView, so the checked case is tested first; an unchecked tab
        // falls through and prints as plain text.
        if (view instanceof RadioButton && ((RadioButton) view).isChecked()) {
            System.out.println("[selected tab] " + ((TextView) view).getText());
        } else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
