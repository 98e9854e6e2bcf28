/*
 * Subclass that carries the AndroidAnnotations wiring for BindingSuccessActivity. onCreate
 * installs this instance's OnViewChangedNotifier, registers itself, runs the parent onCreate,
 * restores the old notifier and then sets the layout. Every setContentView overload notifies the
 * listener, and onViewChanged looks up bt_back through internalFindViewById. The static intent
 * methods return an IntentBuilder_ that starts this class from a Context or from either kind of
 * Fragment.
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

import com.brivotix.nuanxindengpro.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class BindingSuccessActivity_
    extends BindingSuccessActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped in only around init_ and the parent onCreate, so the
        // registration lands on this instance's notifier. The previous notifier is put back so
        // other code keeps its own.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Called after the notifier is restored. The overrides below notify the instance field
        // directly, so onViewChanged still fires and bt_back is assigned here.
        setContentView(R.layout.activity_binding_success);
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
        // Notifying after super.setContentView means the new views exist when onViewChanged
        // searches them.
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

    public static BindingSuccessActivity_ .IntentBuilder_ intent(Context context) {
        return new BindingSuccessActivity_ .IntentBuilder_(context);
    }

    public static BindingSuccessActivity_ .IntentBuilder_ intent(Fragment fragment) {
        return new BindingSuccessActivity_ .IntentBuilder_(fragment);
    }

    public static BindingSuccessActivity_ .IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new BindingSuccessActivity_ .IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The cast assumes R.id.bt_back is an ImageButton in the current layout; findViewById
        // returns null if the id is absent.
        bt_back = ((ImageButton) hasViews.internalFindViewById(R.id.bt_back));
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<BindingSuccessActivity_ .IntentBuilder_>
    {

        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, BindingSuccessActivity_ .class);
        }

        /**
         * The Activity is taken from the fragment at construction. The fragment itself is kept so
         * that results return to it.
         */
        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), BindingSuccessActivity_ .class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), BindingSuccessActivity_ .class);
            fragmentSupport_ = fragment;
        }

        /**
         * Picks the launcher in this order: support fragment, platform fragment, Activity context,
         * and otherwise a plain startActivity, where no result is delivered and requestCode goes
         * unused. The support fragment path does not pass lastOptions.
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
