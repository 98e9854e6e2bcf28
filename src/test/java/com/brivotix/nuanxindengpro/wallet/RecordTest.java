/*
 * Tests editing and saving the record screen reached from the mine tab. The work age comes from a
 * number wheel, fields and hours from child screens whose results return through back, and
 * pictures through pickPictures; each save is read back from the server's "records" table. A
 * second test adds two certificates through PracticeQualificationsActivity_. A third seeds a
 * record and checks the refusals and that an existing picture URL survives a save.
 */
package com.brivotix.nuanxindengpro.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.brivotix.nuanxindengpro.R;
import com.brivotix.nuanxindengpro.ui.mine.order.AdeptDomainActivity_;
import com.brivotix.nuanxindengpro.ui.mine.order.MyrecordActivity_;
import com.brivotix.nuanxindengpro.ui.mine.order.PracticeQualificationsActivity_;
import com.brivotix.nuanxindengpro.ui.mine.order.TimeOfAppointmentActivity_;
import com.brivotix.nuanxindengpro.ui.start.MainActivity;

import org.junit.Test;

public class RecordTest extends WalletSteps {

    /**
     * The qualification text appearing is the sign that the record has loaded, so callers can read
     * and edit fields right away.
     */
    static MyrecordActivity_ record(MainActivity main) throws Exception {
        clickText(main, "我的档案");
        MyrecordActivity_ record = next(main);
        waitFor(() -> find(record.getWindow().getDecorView(), "心理咨询师二级") != null);
        return record;
    }

    static String dialogText() {
        return ((TextView) dialog().findViewById(R.id.tv_context)).getText().toString();
    }

    @Test
    public void recordWithAgeFieldsHoursAndPictures() throws Exception {
        MainActivity main = mineTab();
        MyrecordActivity_ record = record(main);
        // The first tap on bt_finish enters edit mode; the same button saves, and its text turns
        // back to "编辑" once the save is done.
        click(record, R.id.bt_finish);
        click(record, R.id.bt_age);
        // pick sets the first shown wheel to 9 and confirms; the screen then shows age 10, so
        // wheel value 9 stands for 10 here.
        pick(record.getWindow().getDecorView(), 9);
        assertEquals("10", text(record, R.id.tv_age));

        click(record, R.id.bt_territory);
        // next waits for the started screen and builds it; back later delivers that screen's
        // result code and intent to record.
        AdeptDomainActivity_ fields = next(record);
        clickText(fields, "婚姻家庭");
        clickText(fields, "亲子教育");
        click(fields, R.id.bt_go);
        back(record, fields);
        assertEquals("婚姻家庭,亲子教育", text(record, R.id.tv_territory));

        click(record, R.id.bt_time);
        TimeOfAppointmentActivity_ hours = next(record);
        for (int day : new int[]{R.id.bt_Monday, R.id.bt_Wednesday, R.id.bt_Friday, R.id.bt_Saturday}) {
            hours.findViewById(day).performClick();
        }
        click(hours, R.id.bt_work_shift);
        // Each time dialog takes (hour, minute): weekdays get 09:00-18:00 and the weekend pair
        // 10:00-16:30.
        pick(dialog(), 9, 0);
        click(hours, R.id.bt_closing_time);
        pick(dialog(), 18, 0);
        click(hours, R.id.bt_work_shift_Weekend);
        pick(dialog(), 10, 0);
        click(hours, R.id.bt_closing_time_Weekend);
        pick(dialog(), 16, 30);
        click(hours, R.id.bt_confirm);
        // back reads the result set while finishing, so the hours screen must finish first.
        waitFor(hours::isFinishing);
        back(record, hours);
        // The screen groups the weekdays sharing one range, while the saved timeSet below lists
        // every day with its own range.
        assertEquals("周一周三周五 09:00-18:00 周六 10:00-16:30", text(record, R.id.tv_time));

        ((TextView) record.findViewById(R.id.ed_introduction)).setText("十年婚姻家庭咨询经验");
        RecyclerView pictures = record.findViewById(R.id.my_record_picture_list);
        // The first picture cell's icon opens the picture picker, which pickPictures answers with
        // two temporary JPEG files.
        pictures.getChildAt(0).findViewById(R.id.icon).performClick();
        pickPictures(record, 2);
        click(record, R.id.bt_finish);
        waitFor(() -> text(record, R.id.bt_finish).equals("编辑"));

        // row reads the server's store directly, so these checks see what the save sent rather
        // than what the screen shows.
        JSONObject saved = row("records", "id", "1");
        assertEquals(10, saved.getIntValue("workAge"));
        assertEquals("婚姻家庭,亲子教育", saved.getString("fieldStr"));
        assertEquals("十年婚姻家庭咨询经验", saved.getString("introduce"));
        // pics is a comma-separated list, so two pictures give two entries.
        assertEquals(2, saved.getString("pics").split(",").length);
        assertEquals("周一：09:00-18:00 周三：09:00-18:00 周五：09:00-18:00 周六：10:00-16:30", saved.getString("timeSet"));
        // Once saved, the screen shows the stored timeSet string itself instead of the grouped
        // text.
        waitFor(() -> text(record, R.id.tv_time).equals(saved.getString("timeSet")));

        // editing and saving again keeps the two uploaded pictures, without uploading them again
        click(record, R.id.bt_finish);
        click(record, R.id.bt_finish);
        waitFor(() -> text(record, R.id.bt_finish).equals("编辑"));
        assertEquals(2, row("records", "id", "1").getString("pics").split(",").length);
    }

    @Test
    public void qualificationsWithCertificates() throws Exception {
        MyrecordActivity_ record = record(mineTab());
        click(record, R.id.bt_add);
        PracticeQualificationsActivity_ add = next(record);
        // bt_Continue gives the list a second certificate row, which both loops below rely on.
        click(add, R.id.bt_Continue);
        RecyclerView list = add.findViewById(R.id.certificate_list);
        for (int i = 0; i < 2; i++) {
            View row = list.getChildAt(i);
            ((TextView) row.findViewById(R.id.ed_certificate)).setText("证书" + i);
            ((TextView) row.findViewById(R.id.ed_certificate_number)).setText("NO" + i);
        }
        click(add, R.id.bt_Submission);
        // Names and numbers without front and reverse images are refused with this dialog message.
        assertEquals("请补全证书图片", dialogText());
        for (int i = 0; i < 2; i++) {
            // Each tap opens the picker for one side, and pickPictures answers it with one file.
            list.getChildAt(i).findViewById(R.id.bt_certificate_front).performClick();
            pickPictures(add, 1);
            list.getChildAt(i).findViewById(R.id.bt_certificate_reverse).performClick();
            pickPictures(add, 1);
        }
        click(add, R.id.bt_Submission);
        waitFor(add::isFinishing);
        JSONObject second = row("certificates", "certificateName", "证书1");
        assertEquals("NO1", second.getString("num"));
        // A new certificate is stored with checkState 1 and both image paths under "/files/".
        assertEquals(1, second.getIntValue("checkState"));
        assertTrue(second.getString("back").contains("/files/"));
        assertTrue(row("certificates", "certificateName", "证书0").getString("positive").contains("/files/"));
        // The new certificate only appears in the list after the record screen is paused and
        // resumed.
        resume(record);
        waitFor(() -> find(record.getWindow().getDecorView(), "证书1") != null);
    }

    @Test
    public void recordRules() throws Exception {
        // The seeded pics holds one URL already on the server; a save without touching pictures
        // must leave it exactly as is.
        String picture = server.url() + "files/old.jpg";
        server.store().table("records").add(new JSONObject().fluentPut("id", "1").fluentPut("workAge", 8)
                .fluentPut("fieldIds", ",2,").fluentPut("fieldStr", "情绪压力").fluentPut("introduce", "旧简介")
                .fluentPut("timeSet", "周一到周五：09:00-17:00").fluentPut("pics", picture));
        MyrecordActivity_ record = record(mineTab());
        assertEquals("情绪压力", text(record, R.id.tv_territory));
        click(record, R.id.bt_finish);
        ((TextView) record.findViewById(R.id.ed_introduction)).setText("");
        click(record, R.id.bt_finish);
        // An empty introduction blocks the save with this dialog message.
        assertEquals("请输入个人介绍", dialogText());
        ((TextView) record.findViewById(R.id.ed_introduction)).setText("新简介");
        click(record, R.id.bt_finish);
        waitFor(() -> text(record, R.id.bt_finish).equals("编辑"));
        assertEquals("新简介", row("records", "id", "1").getString("introduce"));
        assertEquals(picture, row("records", "id", "1").getString("pics"));

        // the hours screen gets the saved hours, and refuses an end before the start
        click(record, R.id.bt_time);
        TimeOfAppointmentActivity_ hours = next(record);
        // The hours screen opens with the saved end time 17:00 taken from the seeded timeSet.
        assertEquals("17:00", text(hours, R.id.tv_2));
        click(hours, R.id.bt_closing_time);
        pick(dialog(), 8, 0);
        click(hours, R.id.bt_confirm);
        // An end time of 08:00, before the 09:00 start, is refused and the stored timeSet stays
        // unchanged.
        assertEquals("下班时间不能小于上班时间", dialogText());
        assertEquals("周一到周五：09:00-17:00", row("records", "id", "1").getString("timeSet"));
    }
}
