/*
 * Binds the views of FindPasswordActivity's layout into its fields, wires its finish button and
 * then runs its init(); it also provides builders that launch the screen. onCreate makes this
 * instance's notifier current only while init_ registers the activity as a listener and
 * super.onCreate runs, and then restores the previous notifier. Each setContentView variant
 * notifies that notifier, which calls onViewChanged to look views up by id, attach the click
 * handler and call init(). The nested builder picks how to launch the screen: through a support
 * fragment, a framework fragment, an activity, or a plain context.
 */
package com.brivotix.nuanxindengpro.ui.mine.setting;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.brivotix.nuanxindengpro.R;
import com.xw.repo.XEditText;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FindPasswordActivity_
        extends FindPasswordActivity
        implements HasViews, OnViewChangedListener {

    /**
     * Notifier owned by this instance; listeners registered while it is the current notifier
     * receive this activity's view-change events.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // init_ registers with whichever notifier is current, so this one has to be swapped in
        // first; the previous notifier is restored after super.onCreate so other objects keep
        // theirs.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set only after the previous notifier is restored; this still reaches
        // onViewChanged because setContentView notifies the field's notifier directly, not the
        // current one.
        setContentView(R.layout.activity_find_password2);
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        // Unchecked cast: the caller's expected type is taken on trust, so a wrong view type fails
        // with ClassCastException at the typed cast in onViewChanged.
        return ((T) findViewById(id));
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every content change runs onViewChanged again, so the fields are rebound and init() runs
        // once per setContentView call.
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

    public static FindPasswordActivity_.IntentBuilder_ intent(Context context) {
        return new FindPasswordActivity_.IntentBuilder_(context);
    }

    public static FindPasswordActivity_.IntentBuilder_ intent(android.app.Fragment fragment) {
        return new FindPasswordActivity_.IntentBuilder_(fragment);
    }

    public static FindPasswordActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new FindPasswordActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // An id missing from the layout leaves its field null; only bt_accomplish is null-checked
        // before it is used here.
        act_register_back = ((LinearLayout) hasViews.internalFindViewById(R.id.act_register_back));
        ed_password = ((XEditText) hasViews.internalFindViewById(R.id.ed_password));
        bt_see = ((ImageButton) hasViews.internalFindViewById(R.id.bt_see));
        ed_userpw = ((XEditText) hasViews.internalFindViewById(R.id.ed_userpw));
        bt_visible = ((ImageButton) hasViews.internalFindViewById(R.id.bt_visible));
        bt_accomplish = ((LinearLayout) hasViews.internalFindViewById(R.id.bt_accomplish));
        if (bt_accomplish!= null) {
            bt_accomplish.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    FindPasswordActivity_.this.bt_accomplish();
                }

            });
        }
        // init() is called last, so it sees all six fields already bound and the finish handler
        // attached.
        init();
    }

    /**
     * Builds the Intent for this screen; the fragment fields record where the launch came from so
     * results go back to the right caller.
     */
    public static class IntentBuilder_
            extends ActivityIntentBuilder<FindPasswordActivity_.IntentBuilder_> {

        private android.app.Fragment fragment;
        private android.support.v4.app.Fragment fragmentSupport;

        public IntentBuilder_(Context context) {
            super(context, FindPasswordActivity_.class);
        }

        public IntentBuilder_(android.app.Fragment fragment) {
            // The fragment's host activity supplies the context; a fragment with no activity
            // passes a null context to the builder.
            super(fragment.getActivity(), FindPasswordActivity_.class);
            this.fragment = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), FindPasswordActivity_.class);
            fragmentSupport = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // A support fragment takes priority over a framework fragment so the result comes back
            // to the fragment that asked; this branch passes no options bundle.
            if (fragmentSupport!= null) {
                fragmentSupport.startActivityForResult(intent, requestCode);
            } else {
                if (fragment!= null) {
                    fragment.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // A context that is not an Activity cannot receive a result, so the
                        // request code is dropped and the screen is started plainly.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // The starter wraps the same context so the caller can chain follow-up actions after
            // the launch.
            return new PostActivityStarter(context);
        }

    }

}
