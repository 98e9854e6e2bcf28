/*
 * Two Robolectric tests cover the prescription request form. The first test starts from a cart
 * item that needs a prescription and picks a doctor. It fills the form and checks that an empty
 * name is refused. It then attaches two case pictures and submits, checking the stored prescribe
 * row, the link from the cart row and the doctor's recipe list. The second test marks a stored
 * prescription as refused and sends it again from its check screen, where the form comes prefilled
 * but must be given case pictures anew. fill() sets every text field and radio choice that a
 * submission checks, except the pictures.
 */
package com.brivotix.nuanxindengpro.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.brivotix.nuanxindengpro.R;
import com.brivotix.nuanxindengpro.ui.fragment.ShoppingCartFragment;
import com.brivotix.nuanxindengpro.ui.home.RecipeDetailsPageFragment;
import com.brivotix.nuanxindengpro.ui.home.RecipeListActivity_;
import com.brivotix.nuanxindengpro.ui.mine.order.CheckRecipeActivity;
import com.brivotix.nuanxindengpro.ui.shopping_cart.PrescribeActivity_;
import com.brivotix.nuanxindengpro.ui.shopping_cart.SelectDoctorActivity;
import com.brivotix.nuanxindengpro.ui.start.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class PrescribeTest extends HomeSteps {

    /**
     * Sets the form fields to fixed values. The name is the only argument, so that an empty name
     * can be tried first.
     */
    static void fill(PrescribeActivity_ form, String name) {
        ((TextView) form.findViewById(R.id.ed_name)).setText(name);
        ((TextView) form.findViewById(R.id.ed_age)).setText("45");
        ((TextView) form.findViewById(R.id.ed_idea)).setText("失眠多梦");
        // With gender_male chosen, the stored row is later expected to hold sex 2.
        form.findViewById(R.id.gender_male).performClick();
        form.findViewById(R.id.radioButtion_1).performClick();
        ((TextView) form.findViewById(R.id.ed_record)).setText("磺胺过敏");
    }

    @Test
    public void doctorWritesAPrescriptionForACartMedicine() throws Exception {
        login();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_cart).performClick();
        // The cart list holds 4 items, and the loop below finds the first one whose button reads
        // 去开处方.
        RecyclerView cart = fragment(main, ShoppingCartFragment.class).findViewById(R.id.commodity_list);
        waitFor(() -> cart.getAdapter() != null && cart.getAdapter().getItemCount() == 4);
        int row = 0;
        while (!"去开处方".equals(((TextView) item(cart, row).findViewById(R.id.look_over)).getText().toString())) {
            row++;
        }
        item(cart, row).findViewById(R.id.look_over).performClick();
        SelectDoctorActivity doctors = open(main, SelectDoctorActivity.class);
        // Three doctors are offered, and the first one is chosen to write the prescription.
        RecyclerView list = list(doctors.getWindow().getDecorView(), R.id.doctor_list, 3);
        assertEquals("王芳", itemText(list, 1, R.id.tv_name));
        item(list, 0).findViewById(R.id.bt_prescribe).performClick();
        PrescribeActivity_ form = open(doctors, PrescribeActivity_.class);
        assertEquals("安神补脑液", text(form, R.id.tv_commodity_name));
        // One tap on bt_add brings the amount to the 2 later checked as buySum.
        click(form, R.id.bt_add);

        fill(form, "");
        click(form, R.id.bt_submit);
        // An empty name is refused with a dialog, and bt_confirm closes that dialog before the
        // form is filled again.
        assertEquals("请输入真实姓名", ((TextView) dialog(R.id.tv_context).findViewById(R.id.tv_context)).getText().toString());
        answer(R.id.bt_confirm);
        fill(form, "张伟");
        // Tapping the first case-list cell opens the picture picker, and pickPictures answers it
        // with 2 files, which gives the casePicList size of 2.
        item(form.findViewById(R.id.case_list), 0).findViewById(R.id.icon).performClick();
        pickPictures(form, 2);
        click(form, R.id.bt_submit);
        // The form finishes itself only when the submission succeeds.
        waitFor(form::isFinishing);
        assertEquals("提交成功,请等待医生处理", toast());

        JSONArray all = server.store().table("prescribes");
        // The newest row of the prescribes table is the one just submitted.
        JSONObject prescribe = all.getJSONObject(all.size() - 1);
        assertEquals("1", prescribe.getString("doctorId"));
        assertEquals(2, prescribe.getIntValue("sex"));
        assertEquals(2, prescribe.getIntValue("buySum"));
        assertEquals("磺胺过敏", prescribe.getString("allergyRecord"));
        assertEquals(2, prescribe.getJSONArray("casePicList").size());
        // The cart row is marked with prescribeState 2 and points at the new prescription through
        // prescribeId.
        assertEquals(2, row("cart", 503).getIntValue("prescribeState"));
        assertEquals(prescribe.getString("id"), row("cart", 503).getString("prescribeId"));
        assertEquals(1, prescribe.getIntValue("checkState"));

        main.findViewById(R.id.tab_home).performClick();
        click(main, R.id.bt_prescription);
        RecipeListActivity_ recipes = open(main, RecipeListActivity_.class);
        // The doctor's recipe list now shows 4 rows, and the new prescription is the last.
        RecyclerView mine = list(fragment(recipes, RecipeDetailsPageFragment.class), R.id.recipe_details_list, 4);
        assertEquals("安神补脑液", itemText(mine, 3, R.id.tv_commodity_name));
    }

    @Test
    public void aRefusedPrescriptionIsSentAgainAsItWas() throws Exception {
        login();
        // checkState 3 is the refused state, which the check screen shows as 不通过.
        row("prescribes", 32).put("checkState", 3);
        // The check screen is started directly with the prescription id as a long extra, as the
        // app would start it.
        CheckRecipeActivity check = Robolectric.buildActivity(CheckRecipeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CheckRecipeActivity.class).putExtra("id", 32L)).setup().get();
        waitFor(() -> text(check, R.id.tv_state_describe).equals("不通过"));
        assertEquals("李杰", text(check, R.id.tv_name));
        click(check, R.id.bt_reapply);
        PrescribeActivity_ form = open(check, PrescribeActivity_.class);
        // The form reopens in resubmit mode, and the earlier answers are filled in, including the
        // gender choice.
        assertEquals("重新提交", text(form, R.id.tv_submit));
        assertTrue(((RadioButton) form.findViewById(R.id.gender_male)).isChecked());
        click(form, R.id.bt_submit);
        // Case pictures are not carried over, so the first submit is refused until a picture is
        // attached.
        assertEquals("请输上传病例", ((TextView) dialog(R.id.tv_context).findViewById(R.id.tv_context)).getText().toString());
        answer(R.id.bt_confirm);
        item(form.findViewById(R.id.case_list), 0).findViewById(R.id.icon).performClick();
        pickPictures(form, 1);
        click(form, R.id.bt_submit);
        waitFor(form::isFinishing);
        // A successful resubmission also closes the check screen that opened the form.
        assertTrue(check.isFinishing());

        JSONArray all = server.store().table("prescribes");
        JSONObject again = all.getJSONObject(all.size() - 1);
        assertEquals(2, again.getIntValue("sex"));
        assertEquals(1, again.getIntValue("allergy"));
        assertEquals("青霉素过敏", again.getString("allergyRecord"));
        // The new row repeats the refused one's sex, allergy, allergy record and product detail.
        assertEquals(41, again.getIntValue("productDetailId"));
    }
}
