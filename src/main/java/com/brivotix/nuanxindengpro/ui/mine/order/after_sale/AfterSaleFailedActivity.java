/*
 * Inflates the after-sale failure layout and looks up its back button; it sends no requests and
 * holds no other state.
 */
package com.brivotix.nuanxindengpro.ui.mine.order.after_sale;

import android.os.Bundle;
import android.widget.ImageButton;

import com.brivotix.nuanxindengpro.R;
import com.brivotix.nuanxindengpro.utils.BBaseActivity;

public class AfterSaleFailedActivity extends BBaseActivity {

	private ImageButton bt_back;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_after_sale_failed);
		bt_back = findViewById(R.id.bt_back);
	}
}
