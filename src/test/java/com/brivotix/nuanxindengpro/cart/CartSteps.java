package com.brivotix.nuanxindengpro.cart;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.brivotix.nuanxindengpro.AppTest;
import com.brivotix.nuanxindengpro.R;
import com.brivotix.nuanxindengpro.ui.start.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Ways through the cart's and checkout's screens shared by this area's tests. */
abstract class CartSteps extends AppTest {

    /** Logs in, opens the launcher screen's cart tab and waits for the cart's rows. */
    static MainActivity cartTab(int rows) {
        login();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_cart).performClick();
        waitFor(() -> list(main).getAdapter().getItemCount() == rows);
        settled();
        return main;
    }

    static RecyclerView list(Activity activity) {
        return activity.findViewById(R.id.commodity_list);
    }

    static View row(RecyclerView list, int position, int id) {
        list.scrollToPosition(position);
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    static void clickRow(RecyclerView list, int position, int id) {
        row(list, position, id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String rowText(RecyclerView list, int position, int id) {
        return ((TextView) row(list, position, id)).getText().toString();
    }

    /** Waits until no request's progress dialog is showing: every reply has been handled. */
    static void settled() {
        waitFor(() -> ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof ProgressDialog && d.isShowing()));
    }

    /** The screen of that class that the app started, set up, once its first replies are in. */
    static <T extends Activity> ActivityController<T> next(Class<T> type) {
        ActivityController<T> controller = Robolectric.buildActivity(type, awaitStarted(type)).setup();
        settled();
        return controller;
    }

    /** The dialog shown last, other than a request's progress dialog. */
    static Dialog dialog() {
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && !(ShadowDialog.getLatestDialog() instanceof ProgressDialog));
        return ShadowDialog.getLatestDialog();
    }

    /** Clicks a view of a list's row, as a user taps it. */
    static void clickItem(ListView list, int position, int id) {
        waitFor(() -> list.getChildCount() > position);
        list.getChildAt(position).findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for the app to start a screen of that class and answers its intent (earlier ones are dropped). */
    static Intent awaitStarted(Class<?> type) {
        Intent[] found = new Intent[1];
        waitFor(() -> {
            for (Intent i; found[0] == null && (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                found[0] = type.getName().equals(i.getComponent().getClassName()) ? i : null;
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** Waits for the view to show the text (a reply may be on its way). */
    static void awaitText(Activity activity, int id, String expected) {
        waitFor(() -> expected.equals(text(activity, id)));
    }

    static String dialogText(int id) {
        return ((TextView) dialog().findViewById(id)).getText().toString();
    }

    static JSONObject row(String table, Object id) {
        return server.store().find(table, "id", id);
    }

    static JSONObject lastOrder() {
        return server.store().table("shopOrders").getJSONObject(server.store().table("shopOrders").size() - 1);
    }
}
