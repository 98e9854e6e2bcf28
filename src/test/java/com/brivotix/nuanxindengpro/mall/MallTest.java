/*
 * Tests the mall tab of the launcher and holds the mall helpers that the other mall tests import
 * statically. The tests seed products with addProduct, load the grid and banner, and fetch a next
 * page with a pull-up gesture. They also sort, and filter through a dialog of categories, brands
 * and a minimum price, including what a reopened filter keeps or changes; a banner opens either a
 * details page or a product. The helpers make asynchronous screen work checkable. startedScreen
 * and drain consume an activity's queue of started intents, dialog waits for the newest visible
 * dialog that is not a progress dialog, and clickItem, itemText and pullUp act on RecyclerView
 * rows.
 */
package com.brivotix.nuanxindengpro.mall;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.brivotix.nuanxindengpro.AppTest;
import com.brivotix.nuanxindengpro.R;
import com.brivotix.nuanxindengpro.ui.fragment.MallFragment;
import com.brivotix.nuanxindengpro.ui.general.BannerDetailsActivty;
import com.brivotix.nuanxindengpro.ui.mall.CommodityDetailsActivity;
import com.brivotix.nuanxindengpro.ui.start.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class MallTest extends AppTest {

    @Test
    public void mallTabShowsBannersPagesAndFilters() {
        // Twenty seeded products plus the four the store already holds make 24. The first page
        // shows 20 of them, and the pull-up brings the remaining 4.
        for (int i = 0; i < 20; i++) {
            addProduct(100 + i, "温灸盒" + i, 10 + i);
        }
        View mall = mallTab();
        RecyclerView grid = mall.findViewById(R.id.recyclerView);
        waitFor(() -> grid.getAdapter().getItemCount() == 20);
        // The banner widget's first child is its ViewPager; its adapter may still be null before
        // the banner data arrives, so that is checked first.
        ViewPager banner = (ViewPager) ((ViewGroup) mall.findViewById(R.id.frag_mall_banner)).getChildAt(0);
        waitFor(() -> banner.getAdapter() != null && banner.getAdapter().getCount() == 2);

        pullUp(mall.findViewById(R.id.refreshLayout));
        waitFor(() -> grid.getAdapter().getItemCount() == 24);

        filterOnTheSecondBrandOfTheSecondCategory(mall, grid);
        // Filtering after paging replaces the 24 loaded rows with the single match.
        assertEquals("颈椎按摩仪", itemText(grid, 0, R.id.tv_tilte));
    }

    /** Filters the mall on the second brand of the second category, 家用器械: one product. */
    private static void filterOnTheSecondBrandOfTheSecondCategory(View mall, RecyclerView grid) {
        // bt_sort_4 opens the filter dialog, where list_1 holds categories and list_2 the brands
        // of the chosen category. The brands are filled only after the category click, so their
        // count is waited for before one is picked.
        mall.findViewById(R.id.bt_sort_4).performClick();
        Dialog filter = dialog();
        clickItem(filter.findViewById(R.id.list_1), 1);
        RecyclerView brands = filter.findViewById(R.id.list_2);
        waitFor(() -> brands.getAdapter().getItemCount() == 2);
        clickItem(brands, 1);
        filter.findViewById(R.id.bt_confirm).performClick();
        waitFor(() -> grid.getAdapter().getItemCount() == 1);
    }

    @Test
    public void sortsAndFilterRulesNarrowTheList() {
        View mall = mallTab();
        RecyclerView grid = mall.findViewById(R.id.recyclerView);
        waitFor(() -> grid.getAdapter().getItemCount() == 4);
        // bt_sort_3 changes the order on each click: the first puts 颈椎按摩仪 first, the second puts
        // 艾灸贴 first. bt_sort_2 then gives its own order, still with all four products.
        mall.findViewById(R.id.bt_sort_3).performClick();
        waitFor(() -> "颈椎按摩仪".equals(itemText(grid, 0, R.id.tv_tilte)));
        mall.findViewById(R.id.bt_sort_3).performClick();
        waitFor(() -> "艾灸贴".equals(itemText(grid, 0, R.id.tv_tilte)));
        mall.findViewById(R.id.bt_sort_2).performClick();
        waitFor(() -> "颈椎按摩仪".equals(itemText(grid, 0, R.id.tv_tilte)) && grid.getAdapter().getItemCount() == 4);

        // the first category and its brand, then a price range on reopening: both stay
        mall.findViewById(R.id.bt_sort_4).performClick();
        Dialog filter = dialog();
        clickItem(filter.findViewById(R.id.list_1), 0);
        clickItem(filter.findViewById(R.id.list_2), 0);
        filter.findViewById(R.id.bt_confirm).performClick();
        waitFor(() -> grid.getAdapter().getItemCount() == 1);
        mall.findViewById(R.id.bt_sort_4).performClick();
        Dialog again = dialog();
        // The reopened dialog restores the earlier category, so its single brand shows again in
        // list_2. Adding a minimum price of 50 on top of category and brand leaves no product.
        waitFor(() -> ((RecyclerView) again.findViewById(R.id.list_2)).getAdapter().getItemCount() == 1);
        ((TextView) again.findViewById(R.id.ed_min)).setText("50");
        again.findViewById(R.id.bt_confirm).performClick();
        waitFor(() -> grid.getAdapter().getItemCount() == 0);

        mall.findViewById(R.id.bt_sort_4).performClick();
        // Reset drops category, brand and price together, bringing back all four products.
        dialog().findViewById(R.id.bt_reset).performClick();
        waitFor(() -> grid.getAdapter().getItemCount() == 4);
    }

    @Test
    public void reopenedFilterTakesACategoryWithFewerBrands() {
        View mall = mallTab();
        RecyclerView grid = mall.findViewById(R.id.recyclerView);
        waitFor(() -> grid.getAdapter().getItemCount() == 4);
        filterOnTheSecondBrandOfTheSecondCategory(mall, grid);

        // reopened on the second brand of 家用器械, then 理疗保健 with its one brand
        mall.findViewById(R.id.bt_sort_4).performClick();
        Dialog again = dialog();
        RecyclerView brandsAgain = again.findViewById(R.id.list_2);
        // The reopened dialog first shows the two brands of 家用器械. Picking category 0 refills
        // list_2 with its one brand, and confirming then filters down to 艾灸贴 alone.
        waitFor(() -> brandsAgain.getAdapter().getItemCount() == 2);
        clickItem(again.findViewById(R.id.list_1), 0);
        waitFor(() -> brandsAgain.getAdapter().getItemCount() == 1);
        again.findViewById(R.id.bt_confirm).performClick();
        waitFor(() -> "艾灸贴".equals(itemText(grid, 0, R.id.tv_tilte)));
        assertEquals(1, grid.getAdapter().getItemCount());
    }

    @Test
    public void bannerOpensItsDetailsOrItsProduct() {
        View mall = mallTab();
        ViewPager banner = (ViewPager) ((ViewGroup) mall.findViewById(R.id.frag_mall_banner)).getChildAt(0);
        // Waits for both page views to exist, because the clicks below go to the page views
        // themselves.
        waitFor(() -> banner.getChildCount() == 2);
        banner.getChildAt(0).performClick();
        Activity main = (Activity) mall.getContext();
        BannerDetailsActivty details = Robolectric.buildActivity(BannerDetailsActivty.class,
                startedScreen(main, BannerDetailsActivty.class)).setup().get();
        waitFor(() -> text(details, R.id.tv_title).equals("春季养生节"));
        waitFor(() -> text(details, R.id.tv_details).contains("满199减20"));

        banner.getChildAt(1).performClick();
        // The second banner starts the product screen with commodityId 3 instead of a banner
        // details screen.
        assertEquals(3L, startedScreen(main, CommodityDetailsActivity.class).getLongExtra("commodityId", 0));
    }

    /** The mall tab of the launcher screen, once its fragment's view is made. */
    static View mallTab() {
        // Builds a fresh launcher on each call. Idling the main looper after the tab click lets
        // the fragment switch run, so the MallFragment's view exists. The first MallFragment found
        // is returned, and an AssertionError is raised when there is none.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_mall).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MallFragment) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no mall tab");
    }

    /** The next screen of that class that the app started, skipping others started before it. */
    static Intent startedScreen(Activity activity, Class<?> screen) {
        // A one-slot array lets the lambda hand back the match. Each pass takes started intents
        // one at a time, so intents of other classes are used up and lost. When a pass ends
        // without a match, waitFor tries the condition again.
        Intent[] found = new Intent[1];
        waitFor(() -> {
            for (Intent next; (next = started(activity)) != null; ) {
                if (next.getComponent().getClassName().equals(screen.getName())) {
                    found[0] = next;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /** Forgets the screens started so far. */
    static void drain(Activity activity) {
        // The empty body is intended: each started() call takes one intent, so the loop ends once
        // none are left.
        while (started(activity) != null) {
        }
    }

    static Dialog dialog() {
        // A progress dialog shown over the real one is skipped, so callers get the dialog they act
        // on rather than a loading spinner.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && !(ShadowDialog.getLatestDialog() instanceof ProgressDialog));
        return ShadowDialog.getLatestDialog();
    }

    static void clickItem(RecyclerView list, int position) {
        // A row has a view holder only once the list has laid it out, hence the wait. Idling
        // afterwards runs the work the click posted.
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String itemText(RecyclerView list, int position, int id) {
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    /** Drags the refresh layout's content up at the end of its list, as a user asks for the next page. */
    static void pullUp(View layout) {
        RecyclerView list = layout.findViewById(R.id.recyclerView);
        // Scrolls to the last item and idles, so the list is at its end before the gesture starts.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        long t = SystemClock.uptimeMillis();
        // Four events 50 ms apart at x 100: down at y 400, moves to 250 and 100, and up at -50.
        // That 450-pixel upward drag is what asks the layout for the next page.
        float y = 400;
        for (int i = 0; i < 4; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 3 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            MotionEvent event = MotionEvent.obtain(t, t + i * 50, action, 100, y - i * 150, 0);
            layout.dispatchTouchEvent(event);
            event.recycle();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void addProduct(int id, String name, double price) {
        // Every seeded product has type 1, classifyId 1 and brandId 1, and one specification with
        // id id*10 (product 100 gets 1000). That specification uses the price as both sales and
        // line price, with stock 5.
        JSONObject product = new JSONObject();
        product.put("id", id);
        product.put("name", name);
        product.put("type", 1);
        product.put("classifyId", 1);
        product.put("brandId", 1);
        server.store().table("products").add(product);
        JSONObject spec = new JSONObject();
        spec.put("id", id * 10);
        spec.put("productId", id);
        spec.put("specificationName", "1个");
        spec.put("salesPrice", price);
        spec.put("linePrice", price);
        spec.put("stock", 5);
        server.store().table("specifications").add(spec);
    }
}
