package com.brivotix.nuanxindengpro.home;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.brivotix.nuanxindengpro.AppTest;
import com.brivotix.nuanxindengpro.R;
import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.entity.LocalMedia;
import com.netease.nim.uikit.business.session.activity.P2PMessageActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** Steps the home tests share. */
abstract class HomeSteps extends AppTest {

    /** The view of the activity's fragment of that class (in a pager: the one on screen). */
    static View fragment(FragmentActivity activity, Class<?> type) {
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment) && fragment.getUserVisibleHint() && fragment.getView() != null) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    static RecyclerView list(View root, int id, int count) {
        RecyclerView list = root.findViewById(id);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == count);
        return list;
    }

    static View item(RecyclerView list, int position) {
        list.scrollToPosition(position);
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static String itemText(RecyclerView list, int position, int id) {
        return ((TextView) item(list, position).findViewById(id)).getText().toString();
    }

    /** Taps the button with that label in a row's (or screen's) button bar. */
    static void tap(View parent, String label) {
        ViewGroup bar = parent.findViewById(R.id.button_layout) != null ? parent.findViewById(R.id.button_layout) : parent.findViewById(R.id.buttom_layout);
        for (int i = 0; i < bar.getChildCount(); i++) {
            if (((TextView) bar.getChildAt(i)).getText().toString().equals(label)) {
                bar.getChildAt(i).performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no button " + label);
    }

    /** The newest showing dialog that has a view of that id (request progress dialogs come and go). */
    static Dialog dialog(int id) {
        Dialog[] found = new Dialog[1];
        waitFor(() -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (d.isShowing() && d.findViewById(id) != null) {
                    found[0] = d;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** Answers the showing dialog with the view of that id. */
    static void answer(int id) {
        dialog(id).findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Drags the layout's content down from the top, as a user asks for a refresh. */
    static void pullDown(View layout) {
        drag(layout, 150);
    }

    /** Drags the content of the layout up at the end of the list, as a user asks for the next page. */
    static void pullUp(View layout, RecyclerView list) {
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        drag(layout, -150);
    }

    private static void drag(View layout, int step) {
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < 4; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 3 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            MotionEvent event = MotionEvent.obtain(t, t + i * 50, action, 100, 500 + i * step, 0);
            layout.dispatchTouchEvent(event);
            event.recycle();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for the next screen started of that class, skipping others. */
    static Intent opened(Activity activity, Class<?> type) {
        Intent[] found = new Intent[1];
        waitFor(() -> {
            for (Intent intent; found[0] == null && (intent = started(activity)) != null; ) {
                if (intent.getComponent().getClassName().equals(type.getName())) {
                    found[0] = intent;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** Waits for the activity to open a chat with that account. */
    static void chatOpened(Activity activity, String account) {
        waitFor(() -> {
            Intent intent = started(activity);
            return intent != null && account.equals(intent.getStringExtra(P2PMessageActivity.EXTRA_ACCOUNT));
        });
    }

    /** Starts the screen that the activity opened, as the system would. */
    static <T extends Activity> T open(Activity from, Class<T> type) {
        return Robolectric.buildActivity(type, opened(from, type)).setup().get();
    }

    /** Answers the picture picker that the activity opened with new picture files. */
    static void pickPictures(Activity activity, int count) throws Exception {
        ArrayList<LocalMedia> pictures = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            File file = File.createTempFile("case", ".jpg");
            Files.write(file.toPath(), new byte[]{(byte) 0xff, (byte) 0xd8, (byte) i});
            LocalMedia media = new LocalMedia();
            media.setPath(file.getPath());
            media.setCompressPath(file.getPath());
            pictures.add(media);
        }
        shadowOf(activity).receiveResult(opened(activity, PictureSelectorActivity.class), Activity.RESULT_OK,
                new Intent().putExtra("extra_result_media", pictures));
        shadowOf(Looper.getMainLooper()).idle();
    }

    static JSONObject row(String table, Object id) {
        return server.store().find(table, "id", id);
    }
}
