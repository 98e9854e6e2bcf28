/*
 * Wraps ForgetThePasswordActivity so that its view fields are bound and its next-step click is
 * wired as soon as the layout is set, and provides a builder for starting this screen. During
 * onCreate, this instance's own notifier is swapped in so that the init_ registration attaches to
 * it. The old notifier is then restored, and only after that is the layout inflated. Every
 * setContentView variant fires the notifier, which calls onViewChanged. That method looks up the
 * views, attaches the click handler and then calls init(). IntentBuilder_ picks the right
 * component to start the activity from.
 */
package com.brivotix.nuanxindengpro.ui.mine.setting;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.brivotix.nuanxindengpro.R;
import com.xw.repo.XEditText;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ForgetThePasswordActivity_ extends ForgetThePasswordActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Owned by this instance; it holds the listener registered in init_ and is fired after each
     * setContentView.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registrations made while this notifier is installed go to it, so the onViewChanged
        // registration in init_ lands here rather than on whatever notifier was current before.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // The previous notifier is put back before the layout is set, so any registration outside
        // this activity's creation is not captured by it.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Runs after super.onCreate and triggers onViewChanged, so the view fields are null until
        // this point.
        setContentView(R.layout.activity_forget_the_password);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each setContentView variant notifies, so the fields are looked up again whenever the
        // content view is replaced.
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

    public static ForgetThePasswordActivity_.IntentBuilder_ intent(Context context) {
        return new ForgetThePasswordActivity_.IntentBuilder_(context);
    }

    public static ForgetThePasswordActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new ForgetThePasswordActivity_.IntentBuilder_(fragment);
    }

    public static ForgetThePasswordActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new ForgetThePasswordActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked; a wrong target type fails with ClassCastException where the
        // result is assigned.
        return ((T) findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A lookup returns null when the layout has no view with that id; only bt_next_step is
        // null-checked before use.
        ed_username = ((XEditText) hasViews.internalFindViewById(R.id.ed_username));
        bt_sendcode = ((TextView) hasViews.internalFindViewById(R.id.bt_sendcode));
        ed_code = ((XEditText) hasViews.internalFindViewById(R.id.ed_code));
        bt_next_step = ((Button) hasViews.internalFindViewById(R.id.bt_next_step));
        if (bt_next_step!= null) {
            bt_next_step.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ForgetThePasswordActivity_.this.bt_next_step();
                }

            }
            );
        }
        // Called after every field above is assigned, so init() can use the views.
        init();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<ForgetThePasswordActivity_.IntentBuilder_>
    {

        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, ForgetThePasswordActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // Uses the fragment's activity as the context, so the fragment must be attached when
            // the builder is created.
            super(fragment.getActivity(), ForgetThePasswordActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), ForgetThePasswordActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragmentSupport_!= null) {
                // This branch passes no options, so lastOptions is not applied here.
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        Activity activity = 
                                     ((Activity) context);
                        ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
                    } else {
                        // A context that is not an Activity cannot receive a result, so
                        // requestCode goes unused on this path.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
