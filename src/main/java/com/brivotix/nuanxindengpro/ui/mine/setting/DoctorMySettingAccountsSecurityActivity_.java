/*
 * Subclass of DoctorMySettingAccountsSecurityActivity that inflates its layout, copies ten
 * looked-up views into the parent's fields, attaches click handlers to bt_back and
 * bt_security_layout, and then runs the parent's init. onCreate makes this instance's notifier
 * current while registering itself and running the parent onCreate, restores the previous
 * notifier, and then sets the content view, whose notification triggers onViewChanged. The static
 * intent methods return an IntentBuilder_ that starts this screen from a Context, a platform
 * Fragment or a support Fragment.
 */
package com.brivotix.nuanxindengpro.ui.mine.setting;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brivotix.nuanxindengpro.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DoctorMySettingAccountsSecurityActivity_
    extends DoctorMySettingAccountsSecurityActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Per-instance notifier; every setContentView overload fires it so the view fields are
     * refreshed whenever the content changes.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration in init_ goes to the current notifier, so this instance's notifier is
        // swapped in first and the previous one restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the content view after super.onCreate means onViewChanged and the parent's init
        // run only after the parent's onCreate has completed.
        setContentView(R.layout.activity_doctor_my_setting_accounts_security);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast: a wrong view type fails at the caller's assignment with a
        // ClassCastException.
        return ((T) findViewById(id));
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static DoctorMySettingAccountsSecurityActivity_.IntentBuilder_ intent(Context context) {
        return new DoctorMySettingAccountsSecurityActivity_.IntentBuilder_(context);
    }

    public static DoctorMySettingAccountsSecurityActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new DoctorMySettingAccountsSecurityActivity_.IntentBuilder_(fragment);
    }

    public static DoctorMySettingAccountsSecurityActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new DoctorMySettingAccountsSecurityActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Any id absent from the layout leaves its field null; the parent's init calls
        // setOnClickListener on four of these layouts without checking.
        bt_back = ((ImageButton) hasViews.internalFindViewById(R.id.bt_back));
        bt_phone_number_layout = ((RelativeLayout) hasViews.internalFindViewById(R.id.bt_phone_number_layout));
        bt_weiixn_layout = ((RelativeLayout) hasViews.internalFindViewById(R.id.bt_weiixn_layout));
        bt_weibo_layout = ((RelativeLayout) hasViews.internalFindViewById(R.id.bt_weibo_layout));
        bt_qq_layout = ((RelativeLayout) hasViews.internalFindViewById(R.id.bt_qq_layout));
        bt_security_layout = ((RelativeLayout) hasViews.internalFindViewById(R.id.bt_security_layout));
        tv_phone = ((TextView) hasViews.internalFindViewById(R.id.tv_phone));
        tv_weixin = ((TextView) hasViews.internalFindViewById(R.id.tv_weixin));
        tv_weibo = ((TextView) hasViews.internalFindViewById(R.id.tv_weibo));
        tv_QQ = ((TextView) hasViews.internalFindViewById(R.id.tv_QQ));
        if (bt_back!= null) {
            bt_back.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    bt_back();
                }

            });
        }
        // This listener is replaced when init, called below, sets the activity itself as the click
        // listener of bt_security_layout.
        if (bt_security_layout!= null) {
            bt_security_layout.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    bt_security_layout();
                }

            });
        }
        // Called after all fields are assigned, so the parent's init can attach listeners and send
        // the isBind request.
        init();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<DoctorMySettingAccountsSecurityActivity_.IntentBuilder_>
    {

        private android.app.Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, DoctorMySettingAccountsSecurityActivity_.class);
        }

        public IntentBuilder_(android.app.Fragment fragment) {
            super(fragment.getActivity(), DoctorMySettingAccountsSecurityActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), DoctorMySettingAccountsSecurityActivity_.class);
            fragmentSupport_ = fragment;
        }

        /**
         * Target order: support fragment, platform fragment, Activity context, and otherwise a
         * plain startActivity that ignores requestCode. The support-fragment call omits
         * lastOptions.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
