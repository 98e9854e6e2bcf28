/*
 * Shows the messages screen: a header row for the latest system message, a list backed by
 * MassageListAdapter, and a child MyRecentListFragment for recent contacts. The view is built once
 * and kept in mView. Each time the fragment resumes or becomes visible again, it asks
 * Api.new_massage for the latest system message. The reply comes back through onNext or onError,
 * because this fragment is the listener given to Api. onNext fills or hides the header row, and
 * both callbacks close any refresh or load-more indicator.
 */
package com.brivotix.nuanxindengpro.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.brivotix.nuanxindengpro.R;
import com.brivotix.nuanxindengpro.http.Api;
import com.brivotix.nuanxindengpro.ui.fragment.adapter.MassageListAdapter;
import com.brivotix.nuanxindengpro.ui.fragment.entity.NewMessageEntity;
import com.brivotix.nuanxindengpro.ui.message.SystemMassageActivity;
import com.brivotix.nuanxindengpro.utils.BBaseFragment;
import com.brivotix.nuanxindengpro.utils.Utils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.trello.rxlifecycle.components.support.RxFragmentActivity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.exception.ApiException;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import org.json.JSONException;
import org.json.JSONObject;

import zuo.biao.library.util.JSON;

public class MessageFragment extends BBaseFragment implements HttpOnNextListener {


    private View mView;
    private RecyclerView recyclerView;
    private RefreshLayout refreshLayout;
    private MassageListAdapter mListAdapter;
    private int pageNumber = 1, pageSize = 20;
    private Api mApi;
    private TextView tv_name, tv_date, tv_context,tv_num;
    private LinearLayout bt_system_massage;
    private MyRecentListFragment mRecentListFragment;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Inflation and wiring happen only on the first call; later calls return the same mView,
        // so initView and the child fragment transaction run once per fragment instance.
        if (mView == null) {
            // Api reports results back to this fragment; the cast requires the host activity to be
            // an RxFragmentActivity, or it throws ClassCastException.
            mApi = new Api(this, (RxFragmentActivity) getActivity());

            mView = inflater.inflate(R.layout.fragment_message, container, false);
            // Sizes the view_state spacer to the status bar height so content starts below it; its
            // parent must give it LinearLayout params for the cast to succeed.
            View view_state = (View) mView.findViewById(R.id.view_state);
            LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) view_state.getLayoutParams();
            linearParams.height = Utils.getStatusBarHeight(getActivity());
            view_state.setLayoutParams(linearParams);

            initView();
        }

        return mView;
    }

    private void initView() {
        recyclerView = (RecyclerView) mView.findViewById(R.id.recyclerView);
        refreshLayout = (RefreshLayout) mView.findViewById(R.id.refreshLayout);
        tv_name = (TextView) mView.findViewById(R.id.tv_name);
        tv_date = (TextView) mView.findViewById(R.id.tv_date);
        tv_context = (TextView) mView.findViewById(R.id.tv_context);
        tv_num = (TextView) mView.findViewById(R.id.tv_num);
        bt_system_massage = (LinearLayout) mView.findViewById(R.id.bt_system_massage);

        mListAdapter = new MassageListAdapter(getActivity());


        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(mListAdapter);

        // With both gestures switched off, the user cannot trigger the listener below.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // Load-more fetches the latest system message again rather than a next page;
                // onNext or onError then closes the indicator.
                mApi.new_massage();

            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                pageNumber = 1;
            }
        });

        bt_system_massage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getActivity(), SystemMassageActivity.class));
            }
        });

        mRecentListFragment = new MyRecentListFragment();

        // The activity's fragment manager is used, so MyRecentListFragment goes into the
        // recent_contacts_fragment container as a sibling of this fragment rather than as a child.
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.recent_contacts_fragment,mRecentListFragment);
        transaction.commit();

    }

    @Override
    public void onResume() {
        super.onResume();
        mRecentListFragment.onResume();
        mApi.new_massage();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only becoming visible matters: the child is told it is shown and the header is reloaded.
        if (!hidden) {
            mRecentListFragment.onHiddenChanged(false);
            mApi.new_massage();
        }
    }

    @Override
    public void onNext(String resulte, String method) {
        try {
            JSONObject object = new JSONObject(resulte);
            // Only a code of 1 counts as success; any other code shows the reply's message field
            // as a toast. Successful replies for methods other than new_massage are ignored.
            if (object.getInt("code") == 1) {
                if (method.equals("new_massage")) {
                    NewMessageEntity mEntity = JSON.parseObject(resulte, NewMessageEntity.class);
                    // A null object means there is no system message, so the header row is hidden;
                    // otherwise it shows the title, push time and subtitle with the count badge
                    // hidden.
                    if (mEntity.getObject() != null) {
                        bt_system_massage.setVisibility(View.VISIBLE);
                        tv_name.setText(mEntity.getObject().getTitle());
                        tv_date.setText(mEntity.getObject().getPushTimeStr());
                        tv_context.setText(mEntity.getObject().getSubtitle());
                        tv_num.setVisibility(View.GONE);
                    } else {
                        bt_system_massage.setVisibility(View.GONE);
                    }
                }
            } else {
                Toast.makeText(getActivity(), object.getString("message"), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            // A malformed reply or a missing code or message key is only logged, and the header
            // keeps its previous content.
            e.printStackTrace();
        } finally {
            // Runs after success, error codes and parse failures alike, so the indicators are
            // always stopped.
            refreshLayout.finishLoadMore();
            refreshLayout.finishRefresh();
        }
    }

    @Override
    public void onError(ApiException e, String error) {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }
}
