/*
 * One Robolectric test pages through the doctor's patients. It first stores 19 more patients, each
 * with an order copied from appointment 5. It then opens the patient list, loads a second page,
 * refreshes back to the first page and opens a chat from a row.
 */
package com.brivotix.nuanxindengpro.home;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.brivotix.nuanxindengpro.R;
import com.brivotix.nuanxindengpro.ui.home.PatientActivity_;
import com.brivotix.nuanxindengpro.ui.start.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class PatientTest extends HomeSteps {

    @Test
    public void doctorPagesThroughThePatientsOfHisOrders() {
        // With the patients already stored, the 19 added ones make 22 in total: a full first page
        // of 20 and a second page of 2.
        for (int i = 0; i < 19; i++) {
            JSONObject patient = new JSONObject();
            patient.put("id", 200 + i);
            patient.put("nickName", "来访者" + i);
            patient.put("sex", 2);
            patient.put("age", 30 + i);
            patient.put("im", "user" + (200 + i));
            server.store().table("patients").add(patient);
            // The added order takes appointment 5's fields and changes only its id and its userId,
            // so it ties the new patient to the same doctor.
            JSONObject order = (JSONObject) row("appointments", 5).clone();
            order.put("id", 300 + i);
            order.put("userId", 200 + i);
            server.store().table("appointments").add(order);
        }
        login();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.bt_patient);
        PatientActivity_ patients = open(main, PatientActivity_.class);
        // The first page holds 20 rows, and the existing patients come first.
        RecyclerView list = list(patients.getWindow().getDecorView(), R.id.patient_list, 20);
        assertEquals("小雨", itemText(list, 0, R.id.tv_name));
        assertEquals("女", itemText(list, 0, R.id.tv_gender));
        assertEquals("31岁", itemText(list, 1, R.id.tv_age));

        // Pulling up at the end of the list asks for the next page, which appends the last 2
        // patients.
        pullUp(patients.findViewById(R.id.refresh_Layout), list);
        waitFor(() -> list.getAdapter().getItemCount() == 22);
        // The last row is 来访者18, the final patient the loop added.
        assertEquals("来访者18", itemText(list, 21, R.id.tv_name));
        // The list is scrolled back to the top first, since the pull-down drag is meant to act
        // from the top of the content.
        item(list, 0);
        pullDown(patients.findViewById(R.id.refresh_Layout));
        // A refresh drops the second page and leaves only the first 20 rows.
        waitFor(() -> list.getAdapter().getItemCount() == 20);

        // Row 1's call button opens a chat with that patient's account.
        item(list, 1).findViewById(R.id.call_im).performClick();
        chatOpened(patients, "user102");
    }
}
