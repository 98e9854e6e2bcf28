/*
 * Declares the back button, publish text, icon, status text and comment field of an
 * evaluation-viewing screen for view injection. No method here reads or fills these views or
 * attaches listeners to them.
 */
package com.brivotix.nuanxindengpro.ui.mine.order;

import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivotix.nuanxindengpro.R;
import com.brivotix.nuanxindengpro.utils.BBaseActivity;

import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_look_over_evaluate)
public class LookOverEvaluateActivity extends BBaseActivity {

    @ViewById(R.id.bt_back)
    ImageButton bt_back;

    @ViewById(R.id.bt_publish)
    TextView bt_publish;

    @ViewById(R.id.icon)
    ImageView icon;

    @ViewById(R.id.tv_status)
    TextView tv_status;

    @ViewById(R.id.ed_comment)
    EditText ed_comment;




}
