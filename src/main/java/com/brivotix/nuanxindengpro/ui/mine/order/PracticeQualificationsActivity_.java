/*
 * Binds PracticeQualificationsActivity's views and click handlers, and provides an intent builder
 * for starting it. onCreate registers this activity with its own view-change notifier. The
 * setContentView call that follows fires onViewChanged, which looks up each view field, wires
 * bt_Continue and bt_Submission to their handlers and then calls init(). The static intent methods
 * wrap a Context, a platform Fragment or a support Fragment, so the screen can be started for a
 * result from any of them.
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
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.brivotix.nuanxindengpro.R;
import com.xw.repo.XEditText;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PracticeQualificationsActivity_
    extends PracticeQualificationsActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The activity's own notifier is current only while init_ and super.onCreate run, so the
        // listener registration lands in it; the previous notifier is then restored.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout here triggers onViewChanged, so the view fields are filled and init()
        // runs at the end of onCreate.
        setContentView(R.layout.activity_practice_qualifications);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Lets the lookups in onViewChanged use the activity's findViewById; the result is cast to
        // whatever view type the caller expects.
        return findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every setContentView variant notifies the listener, so calling any of them again repeats
        // the lookups, the click wiring and init().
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

    public static PracticeQualificationsActivity_ .IntentBuilder_ intent(Context context) {
        return new PracticeQualificationsActivity_ .IntentBuilder_(context);
    }

    public static PracticeQualificationsActivity_ .IntentBuilder_ intent(Fragment fragment) {
        return new PracticeQualificationsActivity_ .IntentBuilder_(fragment);
    }

    public static PracticeQualificationsActivity_ .IntentBuilder_ intent(android.support.v4.app.Fragment fragment) {
        return new PracticeQualificationsActivity_ .IntentBuilder_(fragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        bt_back = ((ImageButton) hasViews.internalFindViewById(R.id.bt_back));
        tv_name = ((LinearLayout) hasViews.internalFindViewById(R.id.tv_name));
        ed_name = ((EditText) hasViews.internalFindViewById(R.id.ed_name));
        ed_number = ((XEditText) hasViews.internalFindViewById(R.id.ed_number));
        bt_Continue = ((LinearLayout) hasViews.internalFindViewById(R.id.bt_Continue));
        bt_Submission = ((LinearLayout) hasViews.internalFindViewById(R.id.bt_Submission));
        icon = ((ImageView) hasViews.internalFindViewById(R.id.icon));
        certificate_list = ((RecyclerView) hasViews.internalFindViewById(R.id.certificate_list));
        // A view missing from the layout stays null and simply gets no click listener.
        if (bt_Continue != null) {
            bt_Continue.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    PracticeQualificationsActivity_.this.bt_Continue();
                }

            });
        }
        if (bt_Submission != null) {
            bt_Submission.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    PracticeQualificationsActivity_.this.bt_Submission();
                }

            });
        }
        // init() runs last because it uses certificate_list, which only the lookups above set.
        init();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<PracticeQualificationsActivity_ .IntentBuilder_>
    {

        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, PracticeQualificationsActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), PracticeQualificationsActivity_.class);
            // Only the fragment that built the intent is kept, and startForResult prefers it over
            // the context.
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), PracticeQualificationsActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // The support fragment is tried first, then the platform fragment, then an Activity
            // context; the support path passes no lastOptions. A context that is not an Activity
            // can only start the screen, so no result comes back.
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
