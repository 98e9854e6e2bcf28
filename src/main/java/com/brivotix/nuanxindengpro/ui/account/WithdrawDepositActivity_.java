/*
 * Subclass that wires the withdrawal screen's views and clicks, then starts it. onCreate registers
 * this object with its own notifier and restores the previous notifier after super.onCreate. It
 * then sets the layout, and every setContentView overload triggers onViewChanged. onViewChanged
 * looks up each view field, attaches click listeners that call the parent's handlers, and ends
 * with init(). IntentBuilder_ launches the screen from a context, a framework fragment or a
 * support fragment.
 */
package com.brivotix.nuanxindengpro.ui.account;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brivotix.nuanxindengpro.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class WithdrawDepositActivity_
        extends WithdrawDepositActivity
        implements HasViews, OnViewChangedListener {

    /**
     * One notifier per activity instance; it calls onViewChanged each time content is set.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this activity's notifier current so that init_ registers with it. The previous one
        // is restored right after super.onCreate, so other objects created later are unaffected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Set after the notifier swap has been undone; the overridden setContentView then runs the
        // binding.
        setContentView(R.layout.activity_withdraw_deposit);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast. A view of the wrong type surfaces as a ClassCastException where the
        // caller casts the result.
        return ((T) findViewById(id));
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Setting content again would rerun onViewChanged, and with it init(), which adds another
        // watcher and repeats the requests.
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
     * Builder factories: one for a plain context and one for each fragment kind.
     */
    public static WithdrawDepositActivity_.IntentBuilder_ intent(Context context) {
        return new WithdrawDepositActivity_.IntentBuilder_(context);
    }

    public static WithdrawDepositActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new WithdrawDepositActivity_.IntentBuilder_(fragment);
    }

    public static WithdrawDepositActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new WithdrawDepositActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Fields are looked up by id after the layout is set; an id missing from the layout leaves
        // its field null.
        bt_back = ((ImageButton) hasViews.internalFindViewById(R.id.bt_back));
        bt_bank = ((RelativeLayout) hasViews.internalFindViewById(R.id.bt_bank));
        bt_type = ((RelativeLayout) hasViews.internalFindViewById(R.id.bt_type));
        ed_money = ((EditText) hasViews.internalFindViewById(R.id.ed_money));
        bt_all = ((TextView) hasViews.internalFindViewById(R.id.bt_all));
        tv_bank = ((TextView) hasViews.internalFindViewById(R.id.tv_bank));
        bt_check = ((CheckBox) hasViews.internalFindViewById(R.id.bt_check));
        tv_card_number = ((TextView) hasViews.internalFindViewById(R.id.tv_card_number));
        tv_money_all = ((TextView) hasViews.internalFindViewById(R.id.tv_money_all));
        bt_lock_agreement = ((TextView) hasViews.internalFindViewById(R.id.bt_lock_agreement));
        bt_lock_agreement_2 = ((TextView) hasViews.internalFindViewById(R.id.bt_lock_agreement_2));
        bt_confirm = ((LinearLayout) hasViews.internalFindViewById(R.id.bt_confirm));
        {
            View view = hasViews.internalFindViewById(R.id.bt_confirm);
            // Listeners are attached only to views present in the layout.
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The confirm view is bound to the parent method named bt_back().
                        WithdrawDepositActivity_.this.bt_back();
                    }
                });
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.bt_type);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        WithdrawDepositActivity_.this.bt_type();
                    }
                });
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.bt_bank);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        WithdrawDepositActivity_.this.bt_bank();
                    }
                });
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.bt_lock_agreement_2);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        WithdrawDepositActivity_.this.bt_lock_agreement_2();
                    }
                });
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.bt_lock_agreement);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        WithdrawDepositActivity_.this.bt_lock_agreement();
                    }
                });
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.bt_all);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        WithdrawDepositActivity_.this.bt_all();
                    }
                });
            }
        }
        // init() runs last, because it uses ed_money and must see every field already assigned.
        init();
    }

    /**
     * Builds the launch intent and starts it from whichever caller it was created with.
     */
    public static class IntentBuilder_
            extends ActivityIntentBuilder<WithdrawDepositActivity_.IntentBuilder_> {

        /**
         * Only the field matching the constructor used is set; the other stays null.
         */
        private android.support.v4.app.Fragment fragmentSupport_;
        private Fragment fragment_;

        public IntentBuilder_(Context context) {
            super(context, WithdrawDepositActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), WithdrawDepositActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), WithdrawDepositActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragmentSupport_ != null) {
                // This path passes no lastOptions, unlike the other branches.
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        Activity activity = ((Activity) context);
                        ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
