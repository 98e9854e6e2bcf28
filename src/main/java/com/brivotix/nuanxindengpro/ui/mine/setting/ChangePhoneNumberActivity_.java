/*
 * Subclass of ChangePhoneNumberActivity that inflates its layout, copies the looked-up views into
 * the parent's fields, attaches the bt_finish click handler and then runs the parent's init.
 * onCreate makes this instance's notifier current, registers the activity as its listener, runs
 * the parent onCreate, restores the previous notifier and only then sets the content view, whose
 * notification triggers onViewChanged. The static intent methods return an IntentBuilder_ that can
 * start this screen from a Context, a platform Fragment or a support Fragment.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivotix.nuanxindengpro.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ChangePhoneNumberActivity_ extends ChangePhoneNumberActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Per-instance notifier; each setContentView overload below fires it, so onViewChanged
     * re-reads the views after every content change.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // init_ registers this activity with whichever notifier is current, so this one must be
        // swapped in first; restoring the previous one afterwards keeps the registration out of
        // any other activity's notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The content view is set after super.onCreate, so view lookup and the parent's init run
        // only once the parent's own onCreate has finished.
        setContentView(R.layout.activity_change_phone_number);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked: asking for the wrong view type fails with a ClassCastException at
        // the caller's assignment, not here.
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

    public static ChangePhoneNumberActivity_.IntentBuilder_ intent(Context context) {
        return new ChangePhoneNumberActivity_.IntentBuilder_(context);
    }

    public static ChangePhoneNumberActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new ChangePhoneNumberActivity_.IntentBuilder_(fragment);
    }

    public static ChangePhoneNumberActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new ChangePhoneNumberActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A lookup yields null when the id is missing from the inflated layout; only bt_finish is
        // null-checked before a listener is attached.
        bt_back = ((ImageButton) hasViews.internalFindViewById(R.id.bt_back));
        bt_finish = ((TextView) hasViews.internalFindViewById(R.id.bt_finish));
        bt_sendcode = ((TextView) hasViews.internalFindViewById(R.id.bt_sendcode));
        ed_phone = ((EditText) hasViews.internalFindViewById(R.id.ed_phone));
        ed_code = ((EditText) hasViews.internalFindViewById(R.id.ed_code));
        ed_verification_code = ((LinearLayout) hasViews.internalFindViewById(R.id.ed_verification_code));
        if (bt_finish!= null) {
            bt_finish.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    bt_finish();
                }

            });
        }
        // init runs last, so every field above is already assigned when the parent's setup code
        // reads it.
        init();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<ChangePhoneNumberActivity_.IntentBuilder_>
    {

        private android.app.Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, ChangePhoneNumberActivity_.class);
        }

        public IntentBuilder_(android.app.Fragment fragment) {
            super(fragment.getActivity(), ChangePhoneNumberActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), ChangePhoneNumberActivity_.class);
            fragmentSupport_ = fragment;
        }

        /**
         * Launch target is picked in order: support fragment, platform fragment, Activity context,
         * and otherwise a plain startActivity that drops requestCode, so no result comes back. The
         * support-fragment path does not pass lastOptions.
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
