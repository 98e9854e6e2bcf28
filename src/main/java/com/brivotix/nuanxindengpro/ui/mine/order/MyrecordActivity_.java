/*
 * Acts as the concrete activity for MyrecordActivity: it inflates the layout, looks up each
 * annotated view, wires the click handlers and then calls init. onCreate installs this activity's
 * own notifier and registers itself as its listener. setContentView then fires that notifier,
 * which runs onViewChanged. IntentBuilder_ builds the launch intent from a context or from either
 * kind of fragment and can start it for a result.
 */
package com.brivotix.nuanxindengpro.ui.mine.order;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brivotix.nuanxindengpro.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MyrecordActivity_
    extends MyrecordActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static notifier is swapped in so that init_ registers this listener with
        // onViewChangedNotifier_. The previous notifier is restored after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set after the notifier is restored. The override below notifies
        // onViewChangedNotifier_, which binds the views and runs init, so init runs inside
        // onCreate before onResume.
        setContentView(R.layout.activity_myrecord);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null when the id is absent from the layout, and onViewChanged checks for that
        // before setting click listeners.
        return ((T) findViewById(id));
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        // Each setContentView variant notifies after inflating, so onViewChanged, and with it
        // init, runs again whenever the content is replaced.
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
     * Entry points for starting the screen from a context, a framework fragment or a support
     * fragment.
     */
    public static MyrecordActivity_ .IntentBuilder_ intent(Context context) {
        return new MyrecordActivity_ .IntentBuilder_(context);
    }

    public static MyrecordActivity_ .IntentBuilder_ intent(android.app.Fragment fragment) {
        return new MyrecordActivity_ .IntentBuilder_(fragment);
    }

    public static MyrecordActivity_ .IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new MyrecordActivity_ .IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Fields are filled by id; a view missing from the layout leaves its field null.
        bt_back = ((ImageButton) hasViews.internalFindViewById(R.id.bt_back));
        bt_finish = ((TextView) hasViews.internalFindViewById(R.id.bt_finish));
        bt_age = ((RelativeLayout) hasViews.internalFindViewById(R.id.bt_age));
        bt_territory = ((RelativeLayout) hasViews.internalFindViewById(R.id.bt_territory));
        bt_time = ((RelativeLayout) hasViews.internalFindViewById(R.id.bt_time));
        bt_add = ((TextView) hasViews.internalFindViewById(R.id.bt_add));
        qualification_list = ((RecyclerView) hasViews.internalFindViewById(R.id.qualification_list));
        my_record_picture_list = ((RecyclerView) hasViews.internalFindViewById(R.id.my_record_picture_list));
        tv_age = ((TextView) hasViews.internalFindViewById(R.id.tv_age));
        tv_territory = ((TextView) hasViews.internalFindViewById(R.id.tv_territory));
        tv_time = ((TextView) hasViews.internalFindViewById(R.id.tv_time));
        ed_introduction = ((EditText) hasViews.internalFindViewById(R.id.ed_introduction));
        // Click listeners are set only on views that were found, and each forwards to the matching
        // annotated method.
        if (bt_territory != null) {
            bt_territory.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MyrecordActivity_.this.bt_territory();
                }

            });
        }
        if (bt_add != null) {
            bt_add.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MyrecordActivity_.this.bt_add();
                }

            });
        }
        if (bt_time != null) {
            bt_time.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MyrecordActivity_.this.bt_time();
                }

            });
        }
        if (bt_age != null) {
            bt_age.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MyrecordActivity_.this.bt_age();
                }

            });
        }
        if (bt_finish != null) {
            bt_finish.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MyrecordActivity_.this.bt_finish();
                }

            });
        }
        // init runs last, after every view field is bound, because it sets adapters on
        // qualification_list and my_record_picture_list.
        init();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<MyrecordActivity_ .IntentBuilder_>
    {

        /**
         * At most one of these is set, depending on which constructor was used, and startForResult
         * checks them to decide who receives the result.
         */
        private android.support.v4.app.Fragment fragmentSupport_;
        private android.app.Fragment fragment_;

        public IntentBuilder_(Context context) {
            super(context, MyrecordActivity_.class);
        }

        public IntentBuilder_(android.app.Fragment fragment) {
            // The fragment's activity supplies the context for the intent.
            super(fragment.getActivity(), MyrecordActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), MyrecordActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // The support fragment is tried first, then the framework fragment, then an activity
            // context. A context that is not an activity can only start the screen without a
            // result, so requestCode goes unused there.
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
            // The returned starter wraps the same context the intent was built from.
            return new PostActivityStarter(context);
        }

    }

}
