/*
 * About page with three rows, each opening HelpArticleDetailActivity with a different "id" extra:
 * contact-us sends 6, the user row 2 and the privacy row 5. AndroidAnnotations binds the views and
 * routes clicks through the generated AboutUsActivity_, so the screen has to be started as that
 * subclass for the @ViewById fields and @Click methods to take effect.
 */
package com.brivotix.nuanxindengpro.ui.mine.setting;

import android.content.Intent;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.brivotix.nuanxindengpro.R;
import com.brivotix.nuanxindengpro.utils.BBaseActivity;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_about_us)
public class AboutUsActivity extends BBaseActivity {

    @ViewById(R.id.bt_back)
    ImageButton bt_back;

    @ViewById(R.id.bt_user)
    RelativeLayout bt_user;

    @ViewById(R.id.bt_privacy)
    RelativeLayout bt_privacy;

    @ViewById(R.id.bt_contact_us)
    RelativeLayout bt_contact_us;

    /**
     * Runs after the annotated views are bound; it currently does nothing.
     */
    @AfterViews
    void init() {

    }

    @Click(R.id.bt_contact_us)
    void bt_contact_us() {

        // Each row builds a fresh explicit intent; only the "id" extra differs between the three
        // handlers.
        Intent intent = new Intent();
        intent.setClass(this, HelpArticleDetailActivity.class);
        intent.putExtra("id", 6);
        startActivity(intent);
    }

    @Click(R.id.bt_user)
    void bt_user() {
        Intent intent = new Intent();
        intent.setClass(this, HelpArticleDetailActivity.class);
        intent.putExtra("id", 2);
        startActivity(intent);
    }

    @Click(R.id.bt_privacy)
    void bt_privacy() {
        Intent intent = new Intent();
        intent.setClass(this, HelpArticleDetailActivity.class);
        intent.putExtra("id", 5);
        startActivity(intent);
    }


}
