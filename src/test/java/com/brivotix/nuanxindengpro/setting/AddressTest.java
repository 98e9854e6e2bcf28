/*
 * Tests the receiving address list and its form: adding with the region picker, editing, making an
 * address the default, deleting, and the refused cases. addressList builds the list from the
 * intent that the settings click starts, and returns its controller so a test can pause and resume
 * it to reload the rows. The picker helpers walk the screen's view tree. wheels gathers the
 * visible NumberPickers in tree order (province, city, district), turn moves one wheel and fires
 * its listener, and confirmPicker waits for the expected labels before tapping 确定. The store
 * starts with two addresses, whose ids are 301 and 302.
 */
package com.brivotix.nuanxindengpro.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.Switch;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.brivotix.nuanxindengpro.R;
import com.brivotix.nuanxindengpro.ui.mine.setting.NewRedactReceiverAddressActivity;
import com.brivotix.nuanxindengpro.ui.mine.setting.ReceiveAddressActivity;
import com.brivotix.nuanxindengpro.ui.mine.setting.SettingActivity_;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Receiving addresses: list, add with the region pickers, edit, make default, delete. */
public class AddressTest extends SettingTest {

    /**
     * The list is built from the intent that the settings click started, so it opens as the app
     * would open it.
     */
    private static ActivityController<ReceiveAddressActivity> addressList() {
        SettingActivity_ settings = settings();
        click(settings, R.id.bt_address_manage);
        return Robolectric.buildActivity(ReceiveAddressActivity.class, started(settings)).setup();
    }

    /** The list's rows as the names and addresses they show, once the list holds that many. */
    private static List<String> rows(ReceiveAddressActivity list, int count) {
        RecyclerView view = list.findViewById(R.id.address_list);
        // The test waits for both the adapter count and the child count, so the rows are laid out
        // and not only loaded before getChildAt reads them.
        waitFor(() -> view.getAdapter().getItemCount() == count && view.getChildCount() == count);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            // Each entry is the name, a space, and the trimmed address, for example "李医生
            // 广东省广州市天河区体育西路1号".
            rows.add(text(view.getChildAt(i), R.id.tv_name) + " " + text(view.getChildAt(i), R.id.bt_address).trim());
        }
        return rows;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** The picker's shown wheels and its 确定 button, found in the screen's content. */
    private static void collect(View view, List<NumberPicker> wheels, List<View> confirm) {
        // Hidden wheels are skipped, so wheel indexes count only the wheels on screen. A region
        // without cities therefore shows exactly one wheel. A matched picker is not descended
        // into, so its inner text field is never taken for a button.
        if (view instanceof NumberPicker && view.getVisibility() == View.VISIBLE) {
            wheels.add((NumberPicker) view);
        } else if (view instanceof TextView && ((TextView) view).getText().toString().equals("确定")) {
            confirm.add(view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), wheels, confirm);
            }
        }
    }

    /**
     * The tree is searched again on each call, so callers always see the wheels as they are shown
     * at that moment.
     */
    private static List<NumberPicker> wheels(Activity activity) {
        List<NumberPicker> wheels = new ArrayList<>();
        collect(activity.findViewById(android.R.id.content), wheels, new ArrayList<>());
        return wheels;
    }

    /** Turns a wheel to the item with this label, as a user's swipe does. */
    private static void turn(Activity activity, int wheel, String label) {
        // Waits until the wheel exists and its labels include the target, because a wheel's items
        // can arrive after the picker opens.
        waitFor(() -> wheels(activity).size() > wheel && wheels(activity).get(wheel).getDisplayedValues() != null
                && Arrays.asList(wheels(activity).get(wheel).getDisplayedValues()).contains(label));
        NumberPicker picker = wheels(activity).get(wheel);
        int from = picker.getValue();
        // The label's index is used as the value, which lines up only while the wheel's minimum
        // value is 0.
        int to = Arrays.asList(picker.getDisplayedValues()).indexOf(label);
        picker.setValue(to);
        // setValue does not notify the listener, so the listener is called by hand with the old
        // and new values, as a swipe would do, and the dependent wheels get refilled.
        shadowOf(picker).getOnValueChangeListener().onValueChange(picker, from, to);
    }

    private static void confirmPicker(Activity activity, String... labels) {
        for (int i = 0; i < labels.length; i++) {
            final int wheel = i;
            // Waits for exactly three wheels, with wheel i showing labels[i]. Passing fewer labels
            // checks only the leading wheels.
            waitFor(() -> wheels(activity).size() == 3
                    && labels[wheel].equals(wheels(activity).get(wheel).getDisplayedValues()[wheels(activity).get(wheel).getValue()]));
        }
        tapConfirm(activity);
    }

    private static void tapConfirm(Activity activity) {
        List<View> confirm = new ArrayList<>();
        collect(activity.findViewById(android.R.id.content), new ArrayList<>(), confirm);
        // Clicks the first 确定 in tree order. If none is shown, get(0) throws.
        confirm.get(0).performClick();
    }

    /** The form for a new address, opened from the list once the list shows its two rows. */
    private static NewRedactReceiverAddressActivity addForm() {
        // The test waits for the two seeded rows so that the add button is clicked only on a
        // loaded list.
        ReceiveAddressActivity list = addressList().get();
        rows(list, 2);
        return open(list, R.id.bt_add);
    }

    /**
     * Returns the stored row with this id, or null once the row is gone. The tests use the null to
     * check deletes.
     */
    private static JSONObject address(Object id) {
        return server.store().find("addresses", "id", id);
    }

    @Test
    public void addsEditsMakesDefaultAndDeletes() {
        ActivityController<ReceiveAddressActivity> controller = addressList();
        ReceiveAddressActivity list = controller.get();
        assertEquals("李医生 广东省广州市天河区体育西路1号", rows(list, 2).get(0));

        NewRedactReceiverAddressActivity add = open(list, R.id.bt_add);
        type(add, R.id.ed_name, "张药师");
        type(add, R.id.ed_phone, "13700000003");
        click(add, R.id.bt_select_address);
        // Only the province and the city are turned. The district left by the picker must be 南山区,
        // which confirmPicker checks.
        turn(add, 0, "广东省");
        turn(add, 1, "深圳市");
        confirmPicker(add, "广东省", "深圳市", "南山区");
        assertEquals("广东省 深圳市 南山区", text(add, R.id.tv_address));
        type(add, R.id.ed_details, "科技园路100号");
        click(add, R.id.bt_finish);
        waitFor(add::isFinishing);
        // The new address is appended after the two seeded ones. Its areaId is the district's id,
        // and isDefault is 0 because the switch was never turned on.
        JSONObject added = server.store().table("addresses").getJSONObject(2);
        assertEquals("440305", added.getString("areaId"));
        assertEquals(0, added.getIntValue("isDefault"));
        // Pausing and resuming makes the list reload from the server, and then a third row
        // appears.
        controller.pause().resume();
        assertEquals("张药师 广东省 深圳市 南山区科技园路100号", rows(list, 3).get(2));

        ((RecyclerView) list.findViewById(R.id.address_list)).getChildAt(2).findViewById(R.id.bt_redact).performClick();
        NewRedactReceiverAddressActivity edit = next(list);
        type(edit, R.id.ed_name, "张主任");
        ((Switch) edit.findViewById(R.id.bt_switch)).setChecked(true);
        click(edit, R.id.bt_finish);
        waitFor(edit::isFinishing);
        // The test reads `added` again after the edit, so the server must update the stored object
        // in place rather than replace it.
        assertEquals("张主任", added.getString("userName"));
        assertEquals(1, added.getIntValue("isDefault"));
        // Making the new address the default clears the default flag of address 301.
        assertEquals(0, address(301).getIntValue("isDefault"));

        ((RecyclerView) list.findViewById(R.id.address_list)).getChildAt(1).findViewById(R.id.bt_redact).performClick();
        // The second row is address 302, which this form deletes.
        NewRedactReceiverAddressActivity delete = next(list);
        click(delete, R.id.bt_delete);
        waitFor(delete::isFinishing);
        assertEquals("删除成功", toast());
        controller.pause().resume();
        // After the delete, the edited address moves up to the second row.
        assertEquals("张主任 广东省 深圳市 南山区科技园路100号", rows(list, 2).get(1));
        assertEquals(null, address(302));
    }

    @Test
    public void anotherProvinceAfterALaterDistrictShowsItsFirstCityAndDistrict() {
        NewRedactReceiverAddressActivity add = addForm();
        click(add, R.id.bt_select_address);
        // Turns the district first, then the province. The new province's city and district must
        // drop back to its first entries, 广州市 and 天河区, and not keep the earlier position.
        turn(add, 2, "朝阳区");
        turn(add, 0, "广东省");
        // Only two labels are checked here. The district is checked through the address text
        // below.
        confirmPicker(add, "广东省", "广州市");
        assertEquals("广东省 广州市 天河区", text(add, R.id.tv_address));
    }

    @Test
    public void aRegionWithoutCitiesShowsAloneAndIsSavedByItsOwnId() {
        JSONObject region = new JSONObject();
        region.put("id", 810000);
        region.put("name", "香港特别行政区");
        // The region is inserted at index 0 and has no cities, so it is the first province and the
        // picker opens with one wheel.
        server.store().table("areas").add(0, region);
        NewRedactReceiverAddressActivity add = addForm();
        type(add, R.id.ed_name, "张药师");
        type(add, R.id.ed_phone, "13700000003");
        type(add, R.id.ed_details, "皇后大道中99号");
        click(add, R.id.bt_select_address);
        waitFor(() -> wheels(add).size() == 1);
        // Turning to 北京市 brings back all three wheels. Turning to the district and then back to
        // the city-less region must drop to one wheel again.
        turn(add, 0, "北京市");
        turn(add, 2, "朝阳区");
        turn(add, 0, "香港特别行政区");
        waitFor(() -> wheels(add).size() == 1);
        // The 确定 button is tapped directly, because confirmPicker expects three wheels.
        tapConfirm(add);
        assertEquals("香港特别行政区", text(add, R.id.tv_address).trim());
        click(add, R.id.bt_finish);
        waitFor(add::isFinishing);
        // With no city or district, the region's own id 810000 is saved as the areaId.
        assertEquals("810000", server.store().table("addresses").getJSONObject(2).getString("areaId"));
    }

    @Test
    public void refusesAnEmptyNameAShortAddressAndAGoneAddress() {
        ReceiveAddressActivity list = addressList().get();
        rows(list, 2);
        NewRedactReceiverAddressActivity add = open(list, R.id.bt_add);
        // On an empty form the name is checked first, and the refusal is shown as a dialog.
        click(add, R.id.bt_finish);
        assertEquals("请输入收件人姓名", dialogText(R.id.tv_context));
        type(add, R.id.ed_name, "张药师");
        type(add, R.id.ed_phone, "13700000003");
        click(add, R.id.bt_select_address);
        confirmPicker(add, "北京市", "北京市", "东城区");
        // "东街" has two characters, which is below the five-character minimum named in the message.
        type(add, R.id.ed_details, "东街");
        click(add, R.id.bt_finish);
        assertEquals("请输入详细地址(5-120字)", dialogText(R.id.tv_context));
        // Neither refused save reached the store.
        assertEquals(2, server.store().table("addresses").size());

        ((RecyclerView) list.findViewById(R.id.address_list)).getChildAt(1).findViewById(R.id.bt_redact).performClick();
        NewRedactReceiverAddressActivity edit = next(list);
        // The address is removed after its form opened, so the save finds it gone. The form shows
        // the toast and stays open.
        server.store().table("addresses").remove(address(302));
        click(edit, R.id.bt_finish);
        waitFor(() -> "地址不存在".equals(toast()));
        assertFalse(edit.isFinishing());
    }
}
