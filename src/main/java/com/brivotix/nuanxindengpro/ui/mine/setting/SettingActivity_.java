/*
 * Subclass of SettingActivity that binds its views and wires its clicks, and is the class actually
 * launched. onCreate installs this instance's notifier and registers the activity as its listener.
 * setContentView then fires notifyViewChanged, which calls onViewChanged: fields are looked up by
 * id, click listeners are attached, and only then does SettingActivity.init run, so init sees
 * bound views. IntentBuilder_ builds intents that start this subclass from a context or from
 * either kind of fragment.
 */
package com.brivotix.nuanxindengpro.ui.mine.setting;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brivotix.nuanxindengpro.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SettingActivity_ extends SettingActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Per-instance notifier; every setContentView overload fires it, so onViewChanged runs after
     * each content change.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle bundle) {
        // The static current notifier is swapped for this instance's one, so that init_ registers
        // this activity with it. The previous notifier is made current again after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(bundle);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout here, after the notifier is restored, triggers onViewChanged through
        // the overridden setContentView.
        setContentView(R.layout.activity_setting);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast: a wrong T for an id fails with ClassCastException at the caller's
        // assignment, not here.
        return (T)findViewById(id);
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
    public void setContentView(View view, android.view.ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Entry points for building a launch intent; the target is always SettingActivity_, not the
     * base class.
     */
    public static SettingActivity_.IntentBuilder_ intent(Context context) {
        return new SettingActivity_.IntentBuilder_(context);
    }

    public static SettingActivity_.IntentBuilder_ intent(android.app.Fragment fragment) {
        return new SettingActivity_.IntentBuilder_(fragment);
    }

    public static SettingActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new SettingActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each field is set from the current layout and stays null if the id is absent; the null
        // checks below then skip attaching that listener.
        bt_back = ((ImageButton) hasViews.internalFindViewById(R.id.bt_back));
        bt_account_security = ((RelativeLayout) hasViews.internalFindViewById(R.id.bt_account_security));
        bt_address_manage = ((RelativeLayout) hasViews.internalFindViewById(R.id.bt_address_manage));
        bt_clear = ((RelativeLayout) hasViews.internalFindViewById(R.id.bt_clear));
        bt_about_us = ((RelativeLayout) hasViews.internalFindViewById(R.id.bt_about_us));
        bt_help = ((RelativeLayout) hasViews.internalFindViewById(R.id.bt_help));
        bt_customer = ((RelativeLayout) hasViews.internalFindViewById(R.id.bt_customer));
        bt_feedback = ((RelativeLayout) hasViews.internalFindViewById(R.id.bt_feedback));
        bt_log_out = ((RelativeLayout) hasViews.internalFindViewById(R.id.bt_log_out));
        tv_cache = ((TextView) hasViews.internalFindViewById(R.id.tv_cache));
        tv_version = ((TextView) hasViews.internalFindViewById(R.id.tv_version));
        tv_merchant_phone = ((TextView) hasViews.internalFindViewById(R.id.tv_merchant_phone));
        // bt_drop_out has no field, so it is looked up only to attach the log-out click.
        View view_bt_drop_out = hasViews.internalFindViewById(R.id.bt_drop_out);
        if (bt_account_security!= null) {
            bt_account_security.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    bt_account_security();
                }
            });
        }
        if (bt_address_manage!= null) {
            bt_address_manage.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    bt_address_manage();
                }
            });
        }
        if (bt_clear!= null) {
            bt_clear.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    bt_clean_cache();
                }
            });
        }
        if (bt_customer!= null) {
            bt_customer.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    bt_call_phone();
                }
            });
        }
        if (bt_about_us!= null) {
            bt_about_us.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    bt_about_us();
                }
            });
        }
        if (bt_help!= null) {
            bt_help.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    bt_help();
                }
            });
        }
        if (bt_feedback!= null) {
            bt_feedback.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    bt_feedback();
                }
            });
        }
        if (view_bt_drop_out!= null) {
            view_bt_drop_out.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    bt_drop_out();
                }
            });
        }
        // init runs last, after every field is bound and every listener is attached. Calling it
        // earlier would let it read tv_cache and tv_version before they are set.
        init();
    }

    /**
     * Intent builder whose fragment constructors take their context from fragment.getActivity(),
     * so a fragment that is not attached gives a null context.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<SettingActivity_.IntentBuilder_>
    {

        /**
         * At most one of these is set, by whichever constructor was used; startForResult checks
         * them to decide who receives the result.
         */
        private android.app.Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, SettingActivity_.class);
        }

        public IntentBuilder_(android.app.Fragment fragment) {
            super(fragment.getActivity(), SettingActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), SettingActivity_.class);
            fragmentSupport_ = fragment;
        }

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
            // Wraps the context so callers can chain follow-up calls after the start.
            return new PostActivityStarter(context);
        }

    }

}
