/*
 * Subclass of LoginActivity that binds its annotated fields and click handlers to the
 * activity_login layout at runtime. onCreate installs its own OnViewChangedNotifier around
 * super.onCreate so that this instance registers as a listener. setContentView then inflates the
 * layout and notifies, which makes onViewChanged look up each view, attach listeners that call the
 * LoginActivity handlers, and finally run init. The static intent methods return an IntentBuilder_
 * aimed at LoginActivity_, started from a context, a platform fragment or a support fragment.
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
import android.widget.ImageButton;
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

public final class LoginActivity_ extends LoginActivity
    implements HasViews, OnViewChangedListener {

    /**
     * Each instance has its own notifier, and every setContentView overload below notifies it once
     * the content is in place.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping in this instance's notifier makes the registration below land on it, and
        // restoring the previous one afterwards leaves any outer notifier as it was. The layout is
        // set only after the restore, so view binding happens once the base onCreate has finished.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        registerViewChangedListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_login);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked: a view of another type only fails with ClassCastException where
        // the caller assigns it, as in onViewChanged.
        return ((T) findViewById(id));
    }

    /**
     * Registers with whichever notifier is current, which onCreate has just made
     * onViewChangedNotifier_.
     */
    private void registerViewChangedListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Because each overload notifies, replacing the content view again rebinds the fields and
        // listeners and runs init again.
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

    @Override
    public void onViewChanged(HasViews hasViews) {
        bt_back = ((ImageButton) hasViews.internalFindViewById(R.id.bt_back));
        bt_weixin = ((ImageView) hasViews.internalFindViewById(R.id.bt_weixin));
        bt_qq = ((ImageView) hasViews.internalFindViewById(R.id.bt_qq));
        bt_weibo = ((ImageView) hasViews.internalFindViewById(R.id.bt_weibo));
        ed_username = ((XEditText) hasViews.internalFindViewById(R.id.ed_username));
        ed_userpw = ((XEditText) hasViews.internalFindViewById(R.id.ed_userpw));
        bt_see = ((ImageView) hasViews.internalFindViewById(R.id.bt_see));
        act_login_register = ((TextView) hasViews.internalFindViewById(R.id.act_login_register));
        bt_forget_password = ((TextView) hasViews.internalFindViewById(R.id.bt_forget_password));
        login_btn = ((Button) hasViews.internalFindViewById(R.id.login_btn));
        bt_check = ((CheckBox) hasViews.internalFindViewById(R.id.bt_check));
        bt_lock_agreement = ((LinearLayout) hasViews.internalFindViewById(R.id.bt_lock_agreement));
        View view_bt_agreement_1 = hasViews.internalFindViewById(R.id.bt_agreement_1);
        View view_bt_agreement_2 = hasViews.internalFindViewById(R.id.bt_agreement_2);
        if (bt_back!= null) {
            bt_back.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    bt_back();
                }

            }
            );
        }
        if (act_login_register!= null) {
            act_login_register.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    act_login_register();
                }

            }
            );
        }
        if (bt_forget_password!= null) {
            bt_forget_password.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    bt_forget_password();
                }

            }
            );
        }
        if (login_btn!= null) {
            login_btn.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    login_btn();
                }

            }
            );
        }
        if (bt_weixin!= null) {
            bt_weixin.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    bt_weixin();
                }

            }
            );
        }
        if (bt_qq!= null) {
            bt_qq.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    bt_qq();
                }

            }
            );
        }
        if (bt_weibo!= null) {
            bt_weibo.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    bt_weibo();
                }

            }
            );
        }
        if (view_bt_agreement_1!= null) {
            view_bt_agreement_1 .setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    bt_agreement_1();
                }

            }
            );
        }
        if (view_bt_agreement_2!= null) {
            view_bt_agreement_2 .setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    bt_agreement_2();
                }

            }
            );
        }
        // init runs last because it writes into ed_username, ed_userpw and bt_check, which must be
        // bound by then.
        init();
    }

    /**
     * Holds at most one fragment, depending on the constructor used, so startForResult can start
     * from that fragment and deliver the result back to it.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<IntentBuilder_> {

        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, LoginActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The context passed up is the fragment's host activity, so the fragment should be
            // attached when the builder is created.
            super(fragment.getActivity(), LoginActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), LoginActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // The support fragment is tried first, then the platform fragment, then the context.
            // An Activity context starts for result through ActivityCompat, while any other
            // Context uses plain startActivity, where requestCode has no effect and no result
            // comes back.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_ == null) {
                    if (context instanceof Activity) {
                        Activity activity = ((Activity) context);
                        ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
                    } else {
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
