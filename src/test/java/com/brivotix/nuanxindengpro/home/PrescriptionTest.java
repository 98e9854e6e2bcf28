/*
 * One Robolectric test covers the doctor's prescription review. In the list's second tab the
 * doctor passes a waiting prescription from its row and then opens a chat from the remaining row.
 * On the details screen the doctor refuses that remaining prescription, first with empty content
 * that must be rejected. approve() fills and confirms the content dialog that both the pass and
 * the refuse actions raise.
 */
package com.brivotix.nuanxindengpro.home;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.brivotix.nuanxindengpro.R;
import com.brivotix.nuanxindengpro.ui.home.RecipeDetailsPageFragment;
import com.brivotix.nuanxindengpro.ui.home.RecipeListActivity_;
import com.brivotix.nuanxindengpro.ui.home.RecipeOrderDetailsActivity_;
import com.brivotix.nuanxindengpro.ui.start.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class PrescriptionTest extends HomeSteps {

    /**
     * Waits for the showing dialog that has an ok button, types the approval content and confirms
     * it.
     */
    static void approve(String content) {
        Dialog edit = dialog(R.id.ok);
        ((EditText) edit.findViewById(R.id.content)).setText(content);
        answer(R.id.ok);
    }

    @Test
    public void doctorPassesOnePrescriptionAndRefusesAnother() {
        login();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.bt_prescription);
        RecipeListActivity_ recipes = open(main, RecipeListActivity_.class);
        // The first tab must show its 3 rows before the tab switch, so that the second tab's
        // fragment is read after the list has loaded.
        list(fragment(recipes, RecipeDetailsPageFragment.class), R.id.recipe_details_list, 3);
        ((TabLayout) recipes.findViewById(R.id.tablayout)).getTabAt(1).select();
        View tab = fragment(recipes, RecipeDetailsPageFragment.class);
        RecyclerView list = list(tab, R.id.recipe_details_list, 2);
        assertEquals("待处理", itemText(list, 0, R.id.tv_state));
        tap(item(list, 0), "通过");
        approve("可以服用");
        // A passed prescription leaves the waiting tab, so 2 rows drop to 1.
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        // Passing stores checkState 2 and keeps the typed content as doctorApprovalContent.
        assertEquals(2, row("prescribes", 31).getIntValue("checkState"));
        assertEquals("可以服用", row("prescribes", 31).getString("doctorApprovalContent"));

        tap(item(list, 0), "私信患者");
        chatOpened(recipes, "user102");
        // Tapping the rest of the row opens the details screen of prescription 32.
        item(list, 0).performClick();
        RecipeOrderDetailsActivity_ details = open(recipes, RecipeOrderDetailsActivity_.class);
        waitFor(() -> text(details, R.id.tv_check_state).equals("待医生审核"));
        assertEquals("青霉素过敏", text(details, R.id.tv_irritability));
        click(details, R.id.bt_no_pass);
        approve("");
        // Empty content is rejected with a toast, and a dialog with an ok button is then found
        // showing again for the next try.
        assertEquals("请输入审批内容", toast());
        approve("剂量过大");
        waitFor(() -> text(details, R.id.tv_check_state).equals("不通过"));
        // After the refusal the action buttons are hidden, and the stored checkState becomes 3.
        assertEquals(View.GONE, details.findViewById(R.id.button_layout).getVisibility());
        assertEquals(3, row("prescribes", 32).getIntValue("checkState"));
    }
}
