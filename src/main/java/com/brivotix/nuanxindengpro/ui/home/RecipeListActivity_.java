/*
 * Subclass of RecipeListActivity that fills its @ViewById fields and runs init once the content
 * view is set, and offers a builder for launching it. onCreate installs its own
 * OnViewChangedNotifier while the superclass onCreate runs, then restores the previous one and
 * sets the layout. Each setContentView overload then fires the notifier, which calls onViewChanged
 * to look up bt_back, tablayout and viewPager and then call init. IntentBuilder_ chooses whether a
 * support fragment, a platform fragment or the context starts the activity.
 */
package com.brivotix.nuanxindengpro.ui.home;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import com.brivotix.nuanxindengpro.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RecipeListActivity_
    extends RecipeListActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // While this notifier is installed, init_ registers this activity with it; restoring the
        // previous notifier afterwards keeps later registrations out of it.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout triggers onViewChanged and then init, so the views are looked up
        // before init uses them.
        setContentView(R.layout.activity_recipe_details);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The notifier looks views up through this method, so lookups go to the activity's own
        // view hierarchy.
        return findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every setContentView overload notifies, so the fields are looked up again whenever the
        // content is replaced.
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
     * There is one builder per kind of caller. The fragment variants use the fragment's activity
     * as the context and keep the fragment, so a result can be returned to it.
     */
    public static RecipeListActivity_.IntentBuilder_ intent(Context context) {
        return new RecipeListActivity_.IntentBuilder_(context);
    }

    public static RecipeListActivity_.IntentBuilder_ intent(android.app.Fragment fragment) {
        return new RecipeListActivity_.IntentBuilder_(fragment);
    }

    public static RecipeListActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new RecipeListActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        bt_back = hasViews.internalFindViewById(R.id.bt_back);
        tablayout = hasViews.internalFindViewById(R.id.tablayout);
        viewPager = hasViews.internalFindViewById(R.id.viewPager);
        // init runs only after all three fields are assigned, because it reads tablayout and
        // viewPager.
        init();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<RecipeListActivity_.IntentBuilder_>
    {

        private android.app.Fragment fragment;
        private android.support.v4.app.Fragment fragmentSupport;

        public IntentBuilder_(Context context) {
            super(context, RecipeListActivity_.class);
        }

        public IntentBuilder_(android.app.Fragment fragment) {
            super(fragment.getActivity(), RecipeListActivity_.class);
            this.fragment = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), RecipeListActivity_.class);
            fragmentSupport = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // A support fragment is tried first, then a platform fragment, then an Activity
            // context. A context that is not an Activity cannot receive a result, so it falls back
            // to startActivity without the request code.
            if (fragmentSupport!= null) {
                fragmentSupport.startActivityForResult(intent, requestCode);
            } else {
                if (fragment!= null) {
                    fragment.startActivityForResult(intent, requestCode, lastOptions);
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
