/*
 * AndroidAnnotations subclass that binds AccountPhoneActivity. onCreate makes its own notifier
 * current while it registers itself and the base onCreate runs, puts the previous notifier back,
 * then sets the layout. Each setContentView override notifies, which runs onViewChanged: it looks
 * up the five views by id, attaches a click listener to each one found that forwards to the
 * same-named base method, and then calls init. IntentBuilder_ builds intents targeting this
 * subclass and launches them from a support fragment, a platform fragment or a context.
 */
package com.brivotix.nuanxindengpro.ui.mine.setting;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.brivotix.nuanxindengpro.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AccountPhoneActivity_ extends AccountPhoneActivity implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The returned notifier is the one current before this call; it is saved so it can be
        // restored after setup.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Registration goes to the current notifier, so it must follow the replace above to attach
        // to onViewChangedNotifier_.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Putting the old notifier back keeps this activity's notifier from collecting listeners
        // meant for other components.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Until this line the annotated fields are null; the notify inside setContentView binds
        // them and runs init.
        setContentView(R.layout.activity_account_phone);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked generic cast; the caller's declared type must match the real view class or a
        // ClassCastException follows.
        return (T) findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifying after the base call means views are already inflated when onViewChanged looks
        // them up; a second setContentView rebinds and reruns init.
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

    public static AccountPhoneActivity_.IntentBuilder_ intent(Context context) {
        return new AccountPhoneActivity_.IntentBuilder_(context);
    }

    public static AccountPhoneActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new AccountPhoneActivity_.IntentBuilder_(fragment);
    }

    public static AccountPhoneActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new AccountPhoneActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each id here matches the base field of the same name, following the annotation's
        // name-based default.
        bt_back = hasViews.internalFindViewById(R.id.bt_back);
        bt_next = hasViews.internalFindViewById(R.id.bt_next);
        ed_search = hasViews.internalFindViewById(R.id.ed_search);
        bt_send_code = hasViews.internalFindViewById(R.id.bt_send_code);
        ed_search1 = hasViews.internalFindViewById(R.id.ed_search1);
        // Null checks let a layout that lacks an id skip that listener instead of crashing.
        if (bt_back != null) {
            bt_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AccountPhoneActivity_.this.bt_back();
                }
            });
        }
        if (bt_next != null) {
            bt_next.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AccountPhoneActivity_.this.bt_next();
                }
            });
        }
        // The two EditTexts get click listeners too, forwarding taps on the fields themselves to
        // their empty handlers.
        if (ed_search != null) {
            ed_search.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AccountPhoneActivity_.this.ed_search();
                }
            });
        }
        if (bt_send_code != null) {
            bt_send_code.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AccountPhoneActivity_.this.bt_send_code();
                }
            });
        }
        if (ed_search1 != null) {
            ed_search1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AccountPhoneActivity_.this.ed_search1();
                }
            });
        }
        // Called after all lookups and listeners, so init can rely on the bound fields.
        init();
    }

    /**
     * Fluent builder whose intent names AccountPhoneActivity_, the class that performs the
     * binding.
     */
    public static class IntentBuilder_ extends ActivityIntentBuilder<AccountPhoneActivity_.IntentBuilder_> {

        private android.support.v4.app.Fragment fragmentSupport_;
        private Fragment fragment_;

        public IntentBuilder_(Context context) {
            super(context, AccountPhoneActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), AccountPhoneActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), AccountPhoneActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Launch order: support fragment, then platform fragment, then an Activity context,
            // then any other context; lastOptions is not forwarded on the support-fragment path.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // With a non-Activity context no result can come back, so requestCode is
                        // dropped and the activity is started plainly.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // Lets the caller chain post-start steps on the launching context.
            return new PostActivityStarter(context);
        }

    }

}
