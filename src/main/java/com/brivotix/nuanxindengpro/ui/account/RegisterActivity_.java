/*
 * Extends RegisterActivity to bind its views and clicks, and offers intent builders that start it.
 * onCreate makes this activity's notifier the current one while super.onCreate runs, registers
 * itself on it, restores the previous notifier and then sets the layout. Each setContentView
 * overload fires the notifier. The callback, onViewChanged, looks views up by id, hooks three
 * clicks to RegisterActivity's methods and ends by calling init. IntentBuilder_ starts the screen
 * from a Context, a platform Fragment or a support Fragment, and picks the start call by which one
 * built it.
 */
package com.brivotix.nuanxindengpro.ui.account;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivotix.nuanxindengpro.R;
import com.xw.repo.XEditText;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RegisterActivity_ extends RegisterActivity
    implements HasViews, OnViewChangedListener {

    /**
     * Holds this activity as listener, so firing it after a content change rebinds every view
     * field.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping in this notifier first makes the registration just below attach to it.
        // Restoring the old one afterwards keeps later registrations elsewhere from landing here.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        registerViewChangedListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set last because setContentView fires onViewChanged, so the fields and
        // init are handled only after super.onCreate has returned.
        setContentView(R.layout.activity_register);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast: T is whatever the caller casts to, so a view of the wrong class fails
        // with ClassCastException at the caller's cast.
        return ((T) findViewById(id));
    }

    private void registerViewChangedListener(Bundle savedInstanceState) {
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

    public static IntentBuilder_ intent(Context context) {
        return new IntentBuilder_(context);
    }

    public static IntentBuilder_ intent(Fragment fragment) {
        return new IntentBuilder_(fragment);
    }

    public static IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new IntentBuilder_(supportFragment);
    }

    /**
     * Runs on each setContentView. An id missing from the layout leaves a null field and skips
     * that view's click listener, so the null checks below keep such a layout from crashing here.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        ed_phone = ((XEditText) hasViews.internalFindViewById(R.id.ed_phone));
        ed_verification = ((XEditText) hasViews.internalFindViewById(R.id.ed_verification));
        bt_lock_agreement = ((LinearLayout) hasViews.internalFindViewById(R.id.bt_lock_agreement));
        register_next_btn = ((Button) hasViews.internalFindViewById(R.id.register_next_btn));
        bt_check = ((CheckBox) hasViews.internalFindViewById(R.id.bt_check));
        act_register_back = ((LinearLayout) hasViews.internalFindViewById(R.id.act_register_back));
        act_register_user_icon = ((ImageView) hasViews.internalFindViewById(R.id.act_register_user_icon));
        act_register_send_sms_code_tv = ((TextView) hasViews.internalFindViewById(R.id.act_register_send_sms_code_tv));
        if (act_register_send_sms_code_tv!= null) {
            act_register_send_sms_code_tv.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    send_sms_code();
                }

            }
            );
        }
        if (bt_lock_agreement!= null) {
            bt_lock_agreement.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    bt_lock_agreement();
                }

            }
            );
        }
        if (register_next_btn!= null) {
            register_next_btn.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    register_next_btn();
                }

            }
            );
        }
        // init runs after every field and listener is in place, so it can use them.
        init();
    }

    /**
     * Remembers which caller built it, because startForResult has to deliver the result back
     * through that same fragment or activity.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<IntentBuilder_> {

        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, RegisterActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment's host activity builds the intent, and the fragment itself is kept to
            // receive the result.
            super(fragment.getActivity(), RegisterActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), RegisterActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Checks a support fragment first, then a platform fragment, then the context. The
            // support fragment's call here takes no options, so lastOptions is not passed there.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_ == null) {
                    if (context instanceof Activity) {
                        Activity activity = ((Activity) context);
                        ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
                    } else {
                        // A Context that is not an Activity cannot get a result back, so it just
                        // starts the activity and the request code is dropped.
                        context.startActivity(intent, lastOptions);
                    }
                } else {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
