/*
 * Shows recent IM contacts in a list built in code, with no layout file. The adapter is made in
 * onCreateView and refilled from the IM message service whenever the fragment resumes or is shown
 * again after being hidden.
 */
package com.brivotix.nuanxindengpro.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brivotix.nuanxindengpro.ui.fragment.adapter.RecentListAdapter;
import com.netease.nim.uikit.business.recent.holder.SeviceInfoEntity;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;

import java.util.ArrayList;

/**
 * 消息页面下的最近联系人列表
 */
public class MyRecentListFragment extends Fragment {
    private RecentListAdapter mAdapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        RecyclerView recyclerView = new RecyclerView(getActivity());
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new RecentListAdapter(getActivity());
        recyclerView.setAdapter(mAdapter);
        return recyclerView;
    }

    @Override
    public void onResume() {
        super.onResume();
        loadRecentContacts();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding and showing a fragment do not call onResume, so showing it again reloads the list
        // here.
        if (!hidden) {
            loadRecentContacts();
        }
    }

    private void loadRecentContacts() {
        // Visibility can change before onCreateView has made the adapter, and then there is
        // nothing to fill yet.
        if (mAdapter == null) {
            return;
        }
        // A fresh empty list goes in as the second argument, so no entries of that type are
        // supplied.
        mAdapter.setData(NIMClient.getService(MsgService.class).queryRecentContactsBlock(),
                new ArrayList<SeviceInfoEntity.ObjectBean>());
    }
}
