/*
 * Edits the signed-in user's profile screen and checks that each change reaches the test server's
 * user record. The screen loads the profile after setup, so each step polls the view or the record
 * instead of asserting at once. The nickname is edited on a separate screen. The profile
 * controller is then paused and resumed so the page shows the new value.
 */
package com.brivotix.nuanxindengpro.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.NumberPicker;

import com.alibaba.fastjson.JSONObject;
import com.brivotix.nuanxindengpro.R;
import com.brivotix.nuanxindengpro.ui.account.PersonalDataActivity_;
import com.brivotix.nuanxindengpro.ui.mine.setting.NickNameActivity_;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class PersonalDataTest extends AccountTest {
    @Test
    public void changesAvatarGenderBirthdayAndNickname() throws Exception {
        login();
        ActivityController<PersonalDataActivity_> controller = Robolectric.buildActivity(PersonalDataActivity_.class).setup();
        PersonalDataActivity_ page = controller.get();
        // The profile arrives after setup, so the test waits until the seeded nickname shows.
        waitFor(() -> "李医生".equals(text(page, R.id.tv_nickname)));
        assertEquals(PHONE, text(page, R.id.tv_phone));
        assertEquals("男", text(page, R.id.tv_gender));
        JSONObject user = user(PHONE);

        click(page, R.id.head_img);
        // A 4000-byte picture is handed back as the chosen avatar, and the record's avatar becomes
        // a URL under the server's files path.
        pick(page, picture("face.jpg", 4000));
        waitFor(() -> !user.getString("avatar").isEmpty());
        assertTrue(user.getString("avatar").startsWith(server.url() + "files/"));

        click(page, R.id.bt_gender);
        View content = page.findViewById(android.R.id.content);
        // The first picker under the content view is the gender wheel; value 1 shows 女 and is
        // stored as sex 1.
        views(content, NumberPicker.class, new ArrayList<>()).get(0).setValue(1);
        clickText(content, "确定");
        assertEquals("女", text(page, R.id.tv_gender));
        waitFor(() -> user.getIntValue("sex") == 1);

        click(page, R.id.bt_date_of_birth);
        List<NumberPicker> wheels = views(dialog(), NumberPicker.class, new ArrayList<>());
        // The dialog's three wheels are year, month and day, so 1990, 5 and 20 give the
        // zero-padded text 1990-05-20.
        wheels.get(0).setValue(1990);
        wheels.get(1).setValue(5);
        wheels.get(2).setValue(20);
        clickText(dialog(), "确定");
        assertEquals("1990-05-20", text(page, R.id.tv_birthday));
        waitFor(() -> "1990-05-20".equals(user.getString("birthDate")));

        click(page, R.id.bt_nickname);
        NickNameActivity_ nickName = next(page);
        // Finishing with an empty nickname is refused with a prompt toast.
        assertEquals("请输入昵称", toastAfter(nickName, R.id.bt_finish));
        type(nickName, R.id.ed_nickname, "张医生");
        click(nickName, R.id.bt_finish);
        // The nickname screen finishes once the save is done, so its finishing is the signal that
        // the record has been written.
        waitFor(nickName::isFinishing);
        assertEquals("张医生", user.getString("nickName"));
        // The test relies on the pause and resume to make the profile page show the new nickname;
        // the birthday it set earlier must still be there.
        controller.pause().resume();
        waitFor(() -> "张医生".equals(text(page, R.id.tv_nickname)));
        assertEquals("1990-05-20", text(page, R.id.tv_birthday));
    }
}
