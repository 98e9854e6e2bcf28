/*
 * Inflates activity_change_password and looks up the back button. It extends AppCompatActivity
 * directly, so it does not use the mApi calls of the other screens.
 */
package com.brivotix.nuanxindengpro.ui.mine.setting;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageButton;

import com.brivotix.nuanxindengpro.R;

public class ChangePasswordActivity extends AppCompatActivity {
    private ImageButton bt_back;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);

        bt_back = (ImageButton) findViewById(R.id.bt_back);
    }
}
