/*
 * Binds the views of MinePageFragment through the AndroidAnnotations view notifier and routes
 * their clicks to the superclass handler methods. onCreate registers this fragment on a private
 * OnViewChangedNotifier, and onCreateView keeps the content view. onViewCreated fires the
 * notifier, which calls onViewChanged to look up each view, attach click listeners and then call
 * init(). onDestroyView clears the same references, and the nested FragmentBuilder_ creates
 * instances with arguments.
 */
package com.brivotix.nuanxindengpro.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brivotix.nuanxindengpro.R;

import de.hdodenhof.circleimageview.CircleImageView;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MinePageFragment_ extends MinePageFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * Per-instance notifier: listeners registered during onCreate attach here instead of to the
     * shared one.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The shared notifier is replaced by this instance's one only while init_ runs, so
        // registerOnViewChangedListener attaches to it. The previous notifier is then restored,
        // leaving other classes unaffected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Before onCreateView or after onDestroyView there is no content view, so every lookup
        // returns null.
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    /**
     * Falls back to inflating fragment_mine_page when the superclass provides no view.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_mine_page, container, false);
        }
        return contentView_;
    }

    /**
     * Drops references to the destroyed view hierarchy so it is not leaked while the fragment instance is kept alive.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
        bt_setting = null;
        bt_message = null;
        red_dot = null;
        bt_all_order = null;
        mall_order_list = null;
        funtion_list = null;
        bt_my_income = null;
        head_img = null;
        user_name = null;
        tv_price = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires after the superclass has handled the view, so onViewChanged rebinds the fields
        // each time the view is recreated.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each view is found through internalFindViewById, so an id absent from the layout leaves
        // its field null.
        bt_setting = ((ImageView) hasViews.internalFindViewById(R.id.bt_setting));
        bt_message = ((ImageView) hasViews.internalFindViewById(R.id.bt_message));
        red_dot = ((ImageView) hasViews.internalFindViewById(R.id.red_dot));
        bt_all_order = ((TextView) hasViews.internalFindViewById(R.id.bt_all_order));
        mall_order_list = ((RecyclerView) hasViews.internalFindViewById(R.id.mall_order_list));
        funtion_list = ((RecyclerView) hasViews.internalFindViewById(R.id.funtion_list));
        bt_my_income = ((RelativeLayout) hasViews.internalFindViewById(R.id.bt_my_income));
        head_img = ((CircleImageView) hasViews.internalFindViewById(R.id.head_img));
        user_name = ((TextView) hasViews.internalFindViewById(R.id.user_name));
        tv_price = ((TextView) hasViews.internalFindViewById(R.id.tv_price));
        // Listeners are attached only to views that were found; each one calls the superclass
        // method with the matching name.
        if (bt_setting!= null) {
            bt_setting.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MinePageFragment_.this.bt_setting();
                }
            });
        }
        if (bt_message!= null) {
            bt_message.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MinePageFragment_.this.bt_message();
                }
            });
        }
        if (bt_all_order!= null) {
            bt_all_order.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MinePageFragment_.this.bt_all_order();
                }
            });
        }
        if (bt_my_income!= null) {
            bt_my_income.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MinePageFragment_.this.bt_my_income();
                }
            });
        }
        if (head_img!= null) {
            head_img.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MinePageFragment_.this.head_img();
                }
            });
        }
        if (user_name!= null) {
            user_name.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MinePageFragment_.this.user_name();
                }
            });
        }
        // init() runs last, after every field is bound and every listener is set; fields whose
        // views were not found stay null.
        init();
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, MinePageFragment>
    {


        @Override
        public MinePageFragment build() {
            // Returns the subclass, so the binding above runs even though the type is
            // MinePageFragment; args carries whatever was set on the builder.
            MinePageFragment_ fragment_ = new MinePageFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
