/*
 * Subclass that carries out the view binding and click wiring declared by annotations on
 * EvaluateForOrderActivity. onCreate installs this instance's OnViewChangedNotifier while
 * super.onCreate runs, then restores the previous one and sets the layout. Each setContentView
 * variant fires notifyViewChanged, which calls onViewChanged. onViewChanged looks up the views,
 * attaches the publish click handler and finally calls init. The nested IntentBuilder_ builds the
 * launching intent from a Context or either kind of Fragment, and starts the activity for a result
 * through whichever it was given.
 */
package com.brivotix.nuanxindengpro.ui.mine.order;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.brivotix.nuanxindengpro.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class EvaluateForOrderActivity_
    extends EvaluateForOrderActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Notifier owned by this instance; listeners registered during onCreate end up here rather
     * than in any other screen's notifier.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier makes this notifier the current static one and returns the old one, so
        // the registration in init_ lands here; restoring the old one afterwards leaves other
        // components unaffected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set only after the base onCreate has finished, and this call triggers
        // onViewChanged, so the views are bound and init runs at this point.
        setContentView(R.layout.activity_evaluate_for_order);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // onViewChanged uses this, through the HasViews interface, to look up each annotated view.
        return findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    /**
     * Every setContentView overload notifies, so the fields are rebound whichever form is used;
     * each call also runs init again, which re-parses the intent and creates a new adapter.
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
     * Static entry points for launching this screen, each returning a builder tied to the given
     * Context or fragment.
     */
    public static EvaluateForOrderActivity_.IntentBuilder_ intent(Context context) {
        return new EvaluateForOrderActivity_.IntentBuilder_(context);
    }

    public static EvaluateForOrderActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new EvaluateForOrderActivity_.IntentBuilder_(fragment);
    }

    public static EvaluateForOrderActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new EvaluateForOrderActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        bt_back = ((ImageButton) hasViews.internalFindViewById(R.id.bt_back));
        bt_publish = ((TextView) hasViews.internalFindViewById(R.id.bt_publish));
        evalute_list = ((RecyclerView) hasViews.internalFindViewById(R.id.evalute_list));
        // A layout without bt_publish leaves the publish action unwired rather than failing.
        if (bt_publish!= null) {
            bt_publish.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    EvaluateForOrderActivity_.this.bt_publish();
                }

            }
            );
        }
        // init runs only after all three fields are assigned, because it uses evalute_list
        // straight away.
        init();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<EvaluateForOrderActivity_.IntentBuilder_>
    {

        /**
         * Records which fragment started the screen, so the result is delivered to that fragment
         * rather than to its activity.
         */
        private android.support.v4.app.Fragment fragmentSupport_;
        private Fragment fragment_;

        public IntentBuilder_(Context context) {
            super(context, EvaluateForOrderActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment's activity serves as the Context that builds the intent.
            super(fragment.getActivity(), EvaluateForOrderActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), EvaluateForOrderActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Priority is support fragment, then platform fragment, then an Activity context; a
            // plain Context cannot receive a result, so it falls back to a normal start and the
            // request code is dropped.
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
            // Wraps the context for any call that follows the launch.
            return new PostActivityStarter(context);
        }

    }

}
