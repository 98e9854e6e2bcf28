/*
 * Tests the search screen and the search results screen. A search trims the typed word, stores it
 * on the server and in the local history, and opens results that page 20 at a time. History tags
 * repeat their search and can be cleared. Each screen refuses an empty word with its own message,
 * and the results screen can search again in place. The second test seeds the history directly
 * through SPUtils under "HistorySearchWords" as a JSON array of words.
 */
package com.brivotix.nuanxindengpro.mall;

import static com.brivotix.nuanxindengpro.mall.MallTest.addProduct;
import static com.brivotix.nuanxindengpro.mall.MallTest.itemText;
import static com.brivotix.nuanxindengpro.mall.MallTest.mallTab;
import static com.brivotix.nuanxindengpro.mall.MallTest.pullUp;
import static com.brivotix.nuanxindengpro.mall.MallTest.startedScreen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.brivotix.nuanxindengpro.AppTest;
import com.brivotix.nuanxindengpro.R;
import com.brivotix.nuanxindengpro.ui.mall.ShoppSeachResultActivity;
import com.brivotix.nuanxindengpro.ui.mall.ShoppSearcherActivity;
import com.brivotix.nuanxindengpro.utils.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class SearchTest extends AppTest {

    @Test
    public void searchKeepsHistoryAndPagesResults() {
        login();
        // 21 products match 温灸: the first page shows 20, and the pull-up adds the last one.
        for (int i = 0; i < 21; i++) {
            addProduct(100 + i, "温灸盒" + i, 10 + i);
        }
        View mall = mallTab();
        mall.findViewById(R.id.bt_search).performClick();
        ActivityController<ShoppSearcherActivity> controller = Robolectric.buildActivity(ShoppSearcherActivity.class,
                startedScreen((Activity) mall.getContext(), ShoppSearcherActivity.class)).setup();
        ShoppSearcherActivity searcher = controller.get();
        ((TextView) searcher.findViewById(R.id.search_index_edit)).setText(" 温灸 ");
        ((TextView) searcher.findViewById(R.id.search_index_edit)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);

        // The word was typed as " 温灸 ". The stored search word and the history tag both read "温灸",
        // so the word is trimmed before it is used.
        ShoppSeachResultActivity result = Robolectric.buildActivity(ShoppSeachResultActivity.class,
                startedScreen(searcher, ShoppSeachResultActivity.class)).setup().get();
        RecyclerView grid = result.findViewById(R.id.recyclerView);
        waitFor(() -> grid.getAdapter().getItemCount() == 20);
        pullUp(result.findViewById(R.id.refreshLayout));
        waitFor(() -> grid.getAdapter().getItemCount() == 21);
        // The first "searchWords" row is the one this search wrote.
        JSONObject word = (JSONObject) server.store().table("searchWords").get(0);
        assertEquals("温灸", word.getString("keyWord"));

        // The history tag is checked only after the searcher is paused and resumed, the way it
        // returns when the user comes back from the results.
        controller.pause().resume();
        ViewGroup history = searcher.findViewById(R.id.history_flowlayout);
        assertEquals("温灸", ((TextView) history.getChildAt(0)).getText().toString());
        history.getChildAt(0).performClick();
        assertEquals("温灸", startedScreen(searcher, ShoppSeachResultActivity.class).getStringExtra("keyWord"));
        searcher.findViewById(R.id.bt_clean_history).performClick();
        // Clearing empties the flow layout at once, with no reload.
        assertEquals(0, history.getChildCount());
    }

    @Test
    public void tappingAHistoryTagSearchesTheWordItShows() {
        SPUtils.setParam("HistorySearchWords", "[\"艾灸\",\"护腰\"]");
        ShoppSearcherActivity searcher = Robolectric.buildActivity(ShoppSearcherActivity.class).setup().get();
        ViewGroup history = searcher.findViewById(R.id.history_flowlayout);
        // The test does not depend on which stored word is shown first, only that the tapped tag
        // searches the word it shows.
        String shown = ((TextView) history.getChildAt(0)).getText().toString();
        history.getChildAt(0).performClick();
        assertEquals(shown, startedScreen(searcher, ShoppSeachResultActivity.class).getStringExtra("keyWord"));
    }

    @Test
    public void emptyKeyWordIsRefusedAndANewOneSearchesAgain() {
        ShoppSearcherActivity searcher = Robolectric.buildActivity(ShoppSearcherActivity.class).setup().get();
        ((TextView) searcher.findViewById(R.id.search_index_edit)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // With no text, the search action only shows a toast and starts no screen.
        assertEquals("搜索关键字不能为空", toast());
        assertNull(started(searcher));

        ShoppSeachResultActivity result = Robolectric.buildActivity(ShoppSeachResultActivity.class,
                new Intent().putExtra("keyWord", "艾灸")).setup().get();
        RecyclerView grid = result.findViewById(R.id.recyclerView);
        waitFor(() -> grid.getAdapter().getItemCount() == 1);
        TextView box = result.findViewById(R.id.ed_search);
        // The results screen refuses an empty word with its own message. A new word then replaces
        // the results in the same grid with its single match.
        box.setText("");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请输入搜索关键字", toast());
        box.setText("护腰");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> "护腰靠垫".equals(itemText(grid, 0, R.id.tv_tilte)));
        assertEquals(1, grid.getAdapter().getItemCount());
    }
}
