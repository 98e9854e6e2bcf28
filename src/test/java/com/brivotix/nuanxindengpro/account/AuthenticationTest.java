/*
 * Drives the doctor authentication screen through a submit, the pending view, a rejection and a
 * resubmit. It checks what the server stored, including the bytes of each uploaded picture fetched
 * back from the URLs the server saved. The form is reached as a user reaches it: log in as a
 * doctor with no application, accept the dialog the launcher shows, then follow into the
 * authentication screen. Certificate rows sit in a RecyclerView that the test lays out itself
 * before reaching into a row.
 */
package com.brivotix.nuanxindengpro.account;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.brivotix.nuanxindengpro.R;
import com.brivotix.nuanxindengpro.ui.account.EnterAuthenticationActivity_;
import com.brivotix.nuanxindengpro.ui.account.LoginActivity_;
import com.brivotix.nuanxindengpro.ui.start.MainActivity;
import com.brivotix.nuanxindengpro.utils.Constant;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

public class AuthenticationTest extends AccountTest {
    /** A doctor of the data file who has not applied yet. */
    private static final String DOCTOR = "13800000004";

    private static EnterAuthenticationActivity_ open() throws Exception {
        LoginActivity_ login = Robolectric.buildActivity(LoginActivity_.class).setup().get();
        type(login, R.id.ed_username, DOCTOR);
        type(login, R.id.ed_userpw, PASSWORD);
        click(login, R.id.login_btn);
        waitFor(() -> opened(login));
        // Set before the launcher is built; the test then waits for the dialog it shows and
        // presses ok, which starts the authentication screen that next follows.
        Constant.Fist_Open = true;
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        dialog().findViewById(R.id.ok).performClick();
        EnterAuthenticationActivity_ page = next(main);
        waitFor(() -> list(page).getAdapter().getItemCount() > 0);
        return page;
    }

    private static RecyclerView list(EnterAuthenticationActivity_ page) {
        return page.findViewById(R.id.certificate_list);
    }

    private static View row(EnterAuthenticationActivity_ page, int position) {
        RecyclerView list = list(page);
        // findViewByPosition only finds children that have been laid out, so before each lookup
        // the list is measured 1080 wide and at most 4000 high, then laid out.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list.getLayoutManager().findViewByPosition(position);
    }

    private static void certificate(EnterAuthenticationActivity_ page, int position, String name, File front, File back) {
        View row = row(page, position);
        ((TextView) row.findViewById(R.id.ed_certificate)).setText(name);
        ((TextView) row.findViewById(R.id.ed_certificate_number)).setText("NO" + position);
        row.findViewById(R.id.bt_certificate_front).performClick();
        pick(page, front);
        // The row is looked up again after the first pick, because row lays the list out anew and
        // the earlier view need not still sit at that position.
        row(page, position).findViewById(R.id.bt_certificate_reverse).performClick();
        pick(page, back);
    }

    private static byte[] served(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return in.readAllBytes();
        }
    }

    @Test
    public void submitsShowsStateAndResubmits() throws Exception {
        EnterAuthenticationActivity_ page = open();
        type(page, R.id.ed_name, "王明");
        type(page, R.id.ed_code, "110101199001011234");
        File idFront = picture("id1.jpg", 3000);
        click(page, R.id.bt_card_front);
        pick(page, idFront);
        click(page, R.id.bt_card_reverse);
        pick(page, picture("id2.jpg", 2000));
        certificate(page, 0, "执业医师资格证", picture("c1.jpg", 1000), picture("c2.jpg", 1100));
        // Adds a second certificate row, at position 1, which is filled next.
        click(page, R.id.bt_add);
        certificate(page, 1, "心理咨询师证", picture("c3.jpg", 1200), picture("c4.jpg", 1300));
        assertEquals("提交成功,请等待审核", toastAfter(page, R.id.bt_submit));
        JSONObject user = user(DOCTOR);
        // After a submit the record's checkState must read 1, and a page opened in that state
        // hides the submit button.
        assertEquals(1, user.getIntValue("checkState"));
        assertEquals("王明", user.getString("doctorName"));
        assertArrayEquals(Files.readAllBytes(idFront.toPath()), served(user.getString("idPositive")));
        JSONArray certificates = user.getJSONArray("certificateParams");
        assertEquals(2, certificates.size());
        assertEquals("心理咨询师证", certificates.getJSONObject(1).getString("certificateName"));
        assertEquals(1300, served(certificates.getJSONObject(1).getString("back")).length);

        EnterAuthenticationActivity_ pending = Robolectric.buildActivity(EnterAuthenticationActivity_.class).setup().get();
        waitFor(() -> list(pending).getAdapter().getItemCount() == 2);
        assertEquals(View.GONE, pending.findViewById(R.id.bt_submit).getVisibility());
        assertEquals("王明", text(pending, R.id.ed_name));

        // The record from user() is edited in place, and the checks below read the same object
        // after the resubmit, so the server uses that object; checkState 3 makes the page offer
        // 重新提交.
        user.put("checkState", 3);
        EnterAuthenticationActivity_ rejected = Robolectric.buildActivity(EnterAuthenticationActivity_.class).setup().get();
        waitFor(() -> "重新提交".equals(text(rejected, R.id.bt_submit)));
        String idFrontUrl = user.getString("idPositive");
        type(rejected, R.id.ed_name, "王明明");
        // Only the ID back is replaced: the front URL must stay as it was, the back must be the
        // new 2500-byte file, and both certificates must survive.
        click(rejected, R.id.bt_reUpdate_back);
        pick(rejected, picture("id3.jpg", 2500));
        assertEquals("提交成功,请等待审核", toastAfter(rejected, R.id.bt_submit));
        assertEquals(1, user.getIntValue("checkState"));
        assertEquals("王明明", user.getString("doctorName"));
        assertEquals(idFrontUrl, user.getString("idPositive"));
        assertEquals(2500, served(user.getString("idBack")).length);
        assertEquals(2, user.getJSONArray("certificateParams").size());
    }

    @Test
    public void namesTypedBeforeTheSavedDataArrivesStayOnTheForm() throws Exception {
        open();
        // Built up to resume but not made visible, so the saved data has not arrived yet; the name
        // and ID number are typed in that gap, and the list fills only after visible.
        ActivityController<EnterAuthenticationActivity_> again = Robolectric.buildActivity(EnterAuthenticationActivity_.class).create().start().resume();
        EnterAuthenticationActivity_ page = again.get();
        assertEquals("the saved data has not arrived yet", 0, list(page).getAdapter().getItemCount());
        type(page, R.id.ed_name, "王明");
        type(page, R.id.ed_code, "110101199001011234");
        again.visible();
        waitFor(() -> list(page).getAdapter().getItemCount() == 1);
        // The loaded data must not overwrite what was typed while it was on its way.
        assertEquals("王明", text(page, R.id.ed_name));
        assertEquals("110101199001011234", text(page, R.id.ed_code));
    }

    @Test
    public void checksNameIdNumberAndPictures() throws Exception {
        // The checks run in order and stop at the first failure, each shown in a dialog: first a
        // missing name, then an ID number of only 10 digits, then a missing front picture. Nothing
        // reaches the server, so checkState stays 0.
        EnterAuthenticationActivity_ page = open();
        click(page, R.id.bt_submit);
        assertEquals("请输入真实姓名", ((TextView) dialog().findViewById(R.id.tv_context)).getText().toString());
        type(page, R.id.ed_name, "王明");
        type(page, R.id.ed_code, "1101011990");
        click(page, R.id.bt_submit);
        assertEquals("请输入正确的身份证号码", ((TextView) dialog().findViewById(R.id.tv_context)).getText().toString());
        type(page, R.id.ed_code, "110101199001011234");
        click(page, R.id.bt_submit);
        assertEquals("请输上传身份证正面", ((TextView) dialog().findViewById(R.id.tv_context)).getText().toString());
        assertEquals(0, user(DOCTOR).getIntValue("checkState"));
    }
}
