package com.brivotix.nuanxindengpro.setting;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.brivotix.nuanxindengpro.AppTest;
import com.brivotix.nuanxindengpro.R;
import com.brivotix.nuanxindengpro.ui.account.LoginActivity_;
import com.brivotix.nuanxindengpro.ui.account.PersonalDataActivity_;
import com.brivotix.nuanxindengpro.ui.mine.setting.SettingActivity_;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Ways through the settings' screens shared by this area's tests. */
abstract class SettingTest extends AppTest {

    /** Logs in and opens the settings screen, as the mine tab's bt_setting does. */
    static SettingActivity_ settings() {
        login();
        return Robolectric.buildActivity(SettingActivity_.class).setup().get();
    }

    /** Logs in through the login screen with these values and answers its toast. */
    static String logIn(String phone, String password) {
        ShadowToast.reset();
        LoginActivity_ login = Robolectric.buildActivity(LoginActivity_.class).setup().get();
        ((TextView) login.findViewById(R.id.ed_username)).setText(phone);
        ((TextView) login.findViewById(R.id.ed_userpw)).setText(password);
        click(login, R.id.login_btn);
        waitFor(() -> toast() != null);
        return toast();
    }

    /** Logs in and opens the profile screen, as the mine tab's head does. */
    static PersonalDataActivity_ personalData() {
        login();
        return Robolectric.buildActivity(PersonalDataActivity_.class).setup().get();
    }

    static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** Clicks the view and opens the screen that the click started. */
    static <T extends Activity> T open(Activity from, int id) {
        click(from, id);
        return next(from);
    }

    /** Opens the screen that the activity started last. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T next(Activity from) {
        Intent intent = started(from);
        try {
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Clicks a view of the dialog shown last. */
    static void clickDialog(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(id).performClick();
    }

    /** The text of a view of the dialog shown last, or null. */
    static String dialogText(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView view = dialog == null ? null : (TextView) dialog.findViewById(id);
        return view == null ? null : view.getText().toString();
    }

    static JSONObject user() {
        return server.store().find("users", "id", "1");
    }
}
