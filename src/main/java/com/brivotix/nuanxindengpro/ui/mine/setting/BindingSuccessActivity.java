/*
 * Declares the activity_binding_success screen with a single back button view;
 * BindingSuccessActivity_ sets the layout and assigns bt_back.
 */
package com.brivotix.nuanxindengpro.ui.mine.setting;

import android.widget.ImageButton;

import com.brivotix.nuanxindengpro.R;
import com.brivotix.nuanxindengpro.utils.BBaseActivity;

import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_binding_success)
public class BindingSuccessActivity extends BBaseActivity {


    @ViewById(R.id.bt_back)
    ImageButton bt_back;

}
