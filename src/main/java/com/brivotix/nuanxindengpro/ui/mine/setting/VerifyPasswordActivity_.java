/*
 * Subclass launched in place of VerifyPasswordActivity that binds its four views by id, attaches
 * the bt_next click and then calls init. It follows the same notifier sequence as
 * SettingActivity_: onCreate registers the activity, and the notification from setContentView
 * drives onViewChanged. IntentBuilder_ launches this subclass from a context or a fragment.
 */
package com.brivotix.nuanxindengpro.ui.mine.setting;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.brivotix.nuanxindengpro.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class VerifyPasswordActivity_ extends VerifyPasswordActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle bundle) {
        // Swapping in this instance's notifier around init_ and super.onCreate makes registration
        // target it; the previous notifier is put back before the layout is set.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(bundle);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // This setContentView call is what triggers onViewChanged, through the overridden version
        // below.
        setContentView(R.layout.activity_verify_password);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked, so a mismatch shows up as ClassCastException where the result is
        // assigned.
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

    public static VerifyPasswordActivity_.IntentBuilder_ intent(Context context) {
        return new VerifyPasswordActivity_.IntentBuilder_(context);
    }

    public static VerifyPasswordActivity_.IntentBuilder_ intent(android.app.Fragment fragment) {
        return new VerifyPasswordActivity_.IntentBuilder_(fragment);
    }

    public static VerifyPasswordActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new VerifyPasswordActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // bt_back and bt_visible are bound here but get no listener in this class.
        bt_back = ((ImageButton) hasViews.internalFindViewById(R.id.bt_back));
        bt_next = ((TextView) hasViews.internalFindViewById(R.id.bt_next));
        bt_visible = ((ImageButton) hasViews.internalFindViewById(R.id.bt_visible));
        ed_password = ((EditText) hasViews.internalFindViewById(R.id.ed_password));
        // The listener set here is replaced by init, which runs next, so taps on bt_next end up in
        // VerifyPasswordActivity.onClick.
        if (bt_next!= null) {
            bt_next.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    bt_next();
                }
            });
        }
        // Runs after binding, so bt_next is already set when init uses it.
        init();
    }

    /**
     * Launch builder targeting VerifyPasswordActivity_; a fragment constructor takes its context
     * from the fragment's activity.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<VerifyPasswordActivity_.IntentBuilder_>
    {

        private android.app.Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, VerifyPasswordActivity_.class);
        }

        public IntentBuilder_(android.app.Fragment fragment) {
            super(fragment.getActivity(), VerifyPasswordActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), VerifyPasswordActivity_.class);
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
            // Wraps the context so callers can chain further calls once the activity has been
            // started.
            return new PostActivityStarter(context);
        }

    }

}
