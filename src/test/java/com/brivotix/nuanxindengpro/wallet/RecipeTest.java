/*
 * Opens the prescription list from the mine tab and checks each tab page's entries. Page 0 lists
 * both names, page 1 only the first and page 3 only the second. Tapping the handled entry starts
 * CheckRecipeActivity with its id.
 */
package com.brivotix.nuanxindengpro.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.View;

import com.brivotix.nuanxindengpro.ui.mine.order.CheckRecipeActivity;
import com.brivotix.nuanxindengpro.ui.mine.order.MyRecipeActivity;
import com.brivotix.nuanxindengpro.ui.start.MainActivity;

import org.junit.Test;

public class RecipeTest extends WalletSteps {
    @Test
    public void myPrescriptionsByState() throws Exception {
        MainActivity main = mineTab();
        clickText(main, "我的处方");
        MyRecipeActivity recipes = next(main);
        // page selects the tab, idles the main looper and returns that fragment's view, so find
        // searches only that page.
        View all = page(recipes, 0);
        waitFor(() -> find(all, "王芳") != null && find(all, "赵强") != null);
        View waiting = page(recipes, 1);
        waitFor(() -> find(waiting, "王芳") != null);
        assertNull(find(waiting, "赵强"));
        View done = page(recipes, 3);
        waitFor(() -> find(done, "赵强") != null);
        assertNull(find(done, "王芳"));

        // clickText climbs from the matching text to the nearest view with a click listener, so
        // the row itself is tapped; started then reads the intent the list launched.
        clickText(done, "已处理");
        Intent details = started(recipes);
        assertEquals(CheckRecipeActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(35L, details.getLongExtra("id", 0));
    }
}
