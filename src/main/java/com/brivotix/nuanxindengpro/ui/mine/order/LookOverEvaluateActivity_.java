/*
 * Subclass that binds the five views annotated on LookOverEvaluateActivity. onCreate installs this
 * instance's OnViewChangedNotifier while super.onCreate runs, restores the previous one and then
 * sets the layout. Each setContentView variant fires notifyViewChanged, which calls onViewChanged
 * to look the views up. Unlike the evaluate screen, binding attaches no listeners and calls no
 * init method. The nested IntentBuilder_ launches the screen from a Context or either kind of
 * Fragment.
 */
package com.brivotix.nuanxindengpro.ui.mine.order;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivotix.nuanxindengpro.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LookOverEvaluateActivity_
    extends LookOverEvaluateActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Per-instance notifier; registrations made during onCreate go here.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous current notifier is saved and restored after super.onCreate, so only
        // registrations made during this onCreate reach this instance.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout after the base onCreate triggers onViewChanged, which fills the view
        // fields.
        setContentView(R.layout.activity_look_over_evaluate);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Lookup used by onViewChanged through HasViews.
        return findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    /**
     * Each overload rebinds the fields after the content changes, whichever form is used.
     */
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

    /**
     * Static entry points returning a launch builder for this screen.
     */
    public static LookOverEvaluateActivity_.IntentBuilder_ intent(Context context) {
        return new LookOverEvaluateActivity_.IntentBuilder_(context);
    }

    public static LookOverEvaluateActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new LookOverEvaluateActivity_.IntentBuilder_(fragment);
    }

    public static LookOverEvaluateActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new LookOverEvaluateActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Fields are assigned from whatever the layout holds; an id missing from the layout leaves
        // its field null.
        bt_back = ((ImageButton) hasViews.internalFindViewById(R.id.bt_back));
        bt_publish = ((TextView) hasViews.internalFindViewById(R.id.bt_publish));
        icon = ((ImageView) hasViews.internalFindViewById(R.id.icon));
        tv_status = ((TextView) hasViews.internalFindViewById(R.id.tv_status));
        ed_comment = ((EditText) hasViews.internalFindViewById(R.id.ed_comment));
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<LookOverEvaluateActivity_.IntentBuilder_>
    {

        /**
         * Remembers the launching fragment so that a result returns to it.
         */
        private android.support.v4.app.Fragment fragmentSupport_;
        private Fragment fragment_;

        public IntentBuilder_(Context context) {
            super(context, LookOverEvaluateActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), LookOverEvaluateActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), LookOverEvaluateActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Support fragment first, then platform fragment, then an Activity context; a
            // non-Activity context starts the screen without a request code.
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
            // Wraps the context for calls made after the launch.
            return new PostActivityStarter(context);
        }

    }

}
