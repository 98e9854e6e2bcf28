/*
 * Checks the launcher screen end to end against the server's data. After logging in, the test
 * opens each of the five tabs in turn and waits until its view shows what the server's records
 * say. A login to an unreachable address must end in the network error toast. Tab views are found
 * by fragment type, so a tab must have been added by its click before it is read.
 */
package com.brivotix.nuanxindengpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.brivotix.nuanxindengpro.http.Api;
import com.brivotix.nuanxindengpro.ui.account.LoginActivity_;
import com.brivotix.nuanxindengpro.ui.fragment.IndexHomePageFragment;
import com.brivotix.nuanxindengpro.ui.fragment.MallFragment;
import com.brivotix.nuanxindengpro.ui.fragment.MessageFragment;
import com.brivotix.nuanxindengpro.ui.fragment.MinePageFragment;
import com.brivotix.nuanxindengpro.ui.fragment.ShoppingCartFragment;
import com.brivotix.nuanxindengpro.ui.start.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class StartTest extends AppTest {

    @Test
    public void launcherOpensFiveTabsThatShowTheServersAnswers() {
        // The log-in leaves an authentication saved before the launcher is built.
        login();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        JSONObject me = server.store().find("users", "id", "1");
        assertTrue(((RadioButton) main.findViewById(R.id.tab_home)).isChecked());
        waitFor(() -> me.getString("doctorName").equals(text(tab(main, IndexHomePageFragment.class), R.id.tv_name)));

        click(main, R.id.tab_mall);
        RecyclerView grid = tab(main, MallFragment.class).findViewById(R.id.recyclerView);
        // The grid must show at most 20 products: with 35 in the table it must reach 20, with 12
        // it must reach all 12.
        waitFor(() -> grid.getAdapter().getItemCount() == Math.min(20, server.store().table("products").size()));

        click(main, R.id.tab_cart);
        RecyclerView cart = tab(main, ShoppingCartFragment.class).findViewById(R.id.commodity_list);
        waitFor(() -> cart.getAdapter().getItemCount() == server.store().where("cart", c -> "1".equals(c.getString("userId"))).size());

        click(main, R.id.tab_message);
        // The newest message is the one with the greatest pushTimeStr in string order, and its
        // title is what the tab must show.
        JSONObject newest = server.store().where("systemMessages", m -> "1".equals(m.getString("userId"))).stream()
                .max((a, b) -> a.getString("pushTimeStr").compareTo(b.getString("pushTimeStr"))).get();
        waitFor(() -> newest.getString("title").equals(text(tab(main, MessageFragment.class), R.id.tv_name)));

        click(main, R.id.tab_mine);
        waitFor(() -> "500.00".equals(text(tab(main, MinePageFragment.class), R.id.tv_price)));
        assertEquals(me.getString("nickName"), text(tab(main, MinePageFragment.class), R.id.user_name));
    }

    /** A request that can't reach the server ends in the screen's onError, which shows why. */
    @Test
    public void anUnreachableServerIsReported() {
        String url = Api.base_url;
        // base_url is static and read by later tests too, so finally restores it even when the
        // wait times out. Connecting to port 9 on the local host fails, which HttpManager turns
        // into the 1001 message the toast must show.
        Api.base_url = "http://127.0.0.1:9/";
        try {
            LoginActivity_ activity = Robolectric.buildActivity(LoginActivity_.class).setup().get();
            ((TextView) activity.findViewById(R.id.ed_username)).setText(PHONE);
            ((TextView) activity.findViewById(R.id.ed_userpw)).setText(PASSWORD);
            click(activity, R.id.login_btn);
            waitFor(() -> "网络中断，请检查您的网络状态".equals(toast()));
        } finally {
            Api.base_url = url;
        }
    }

    /**
     * Returns the view of the first added fragment of that type, which is null if the fragment has
     * no view yet; an AssertionError reports that no such fragment exists.
     */
    private static View tab(MainActivity main, Class<? extends Fragment> type) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
