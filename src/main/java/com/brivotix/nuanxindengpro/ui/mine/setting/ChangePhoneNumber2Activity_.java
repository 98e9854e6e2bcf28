/*
 * Subclass that carries the AndroidAnnotations wiring for ChangePhoneNumber2Activity. onCreate
 * routes view-change notifications to this instance, runs the parent onCreate and then sets the
 * layout. Setting the layout makes onViewChanged look up the five annotated views, attach
 * bt_next's @Click handler and finally call init. The static intent methods build an
 * IntentBuilder_ for starting the screen from a Context or a Fragment.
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

public final class ChangePhoneNumber2Activity_
    extends ChangePhoneNumber2Activity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Installing this instance's notifier before init_ makes the registration land on it; the
        // previous notifier is put back after the parent onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set after the notifier is restored, but the setContentView overrides
        // notify the instance field directly, so binding still happens.
        setContentView(R.layout.activity_change_phone_number2);
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each setContentView overload notifies after inflating, so a later call rebinds every
        // field and runs init again.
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

    public static ChangePhoneNumber2Activity_ .IntentBuilder_ intent(Context context) {
        return new ChangePhoneNumber2Activity_ .IntentBuilder_(context);
    }

    public static ChangePhoneNumber2Activity_ .IntentBuilder_ intent(Fragment fragment) {
        return new ChangePhoneNumber2Activity_ .IntentBuilder_(fragment);
    }

    public static ChangePhoneNumber2Activity_ .IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new ChangePhoneNumber2Activity_ .IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        bt_back = ((ImageButton) hasViews.internalFindViewById(R.id.bt_back));
        bt_next = ((TextView) hasViews.internalFindViewById(R.id.bt_next));
        ed_phone = ((EditText) hasViews.internalFindViewById(R.id.ed_phone));
        bt_sendcode = ((TextView) hasViews.internalFindViewById(R.id.bt_sendcode));
        ed_code = ((EditText) hasViews.internalFindViewById(R.id.ed_code));
        // The null check covers a layout without bt_next. init, called next, requires both
        // bt_sendcode and bt_next to be present.
        if (bt_next!= null) {
            bt_next.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ChangePhoneNumber2Activity_ .this.bt_next();
                }
            });
        }
        // Called last so every field is assigned first. Its own setOnClickListener(this) replaces
        // the @Click listener just attached.
        init();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<ChangePhoneNumber2Activity_ .IntentBuilder_>
    {

        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, ChangePhoneNumber2Activity_ .class);
        }

        public IntentBuilder_(Fragment fragment) {
            // Uses the fragment's Activity as the Context and keeps the fragment so that results
            // return to it.
            super(fragment.getActivity(), ChangePhoneNumber2Activity_ .class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), ChangePhoneNumber2Activity_ .class);
            fragmentSupport_ = fragment;
        }

        /**
         * Launcher order is support fragment, platform fragment, Activity context, and otherwise a
         * plain startActivity, which delivers no result. Only the support fragment path leaves out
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
