/*
 * Phone-number account screen with back, next and send-code buttons and two text fields.
 * AndroidAnnotations binds it through the generated AccountPhoneActivity_: each @ViewById field
 * takes the view whose id equals the field name, and each @Click method handles the view with the
 * same name. Only the back handler acts, closing the screen; the other handlers and init have
 * empty bodies.
 */
package com.brivotix.nuanxindengpro.ui.mine.setting;

import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.brivotix.nuanxindengpro.R;
import com.brivotix.nuanxindengpro.utils.BBaseActivity;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_account_phone)
public class AccountPhoneActivity extends BBaseActivity {

    /**
     * No id is given, so the field name bt_back doubles as the layout id.
     */
    @ViewById
    ImageButton bt_back;

    @ViewById
    TextView bt_next;

    @ViewById
    TextView bt_send_code;

    @ViewById
    EditText ed_search;

    @ViewById
    EditText ed_search1;

    @AfterViews
    void init() {

    }

    /**
     * Name-matched handler for bt_back; it simply finishes the activity.
     */
    @Click
    void bt_back() {
        finish();
    }

    @Click
    void bt_next() {

    }

    @Click
    void bt_send_code() {

    }

    /**
     * Bound as a click handler on the EditText itself, not a text-change listener.
     */
    @Click
    void ed_search() {

    }

    @Click
    void ed_search1() {

    }
}
