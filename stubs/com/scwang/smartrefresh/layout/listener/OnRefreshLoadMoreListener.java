// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh), written from this app's calls.
package com.scwang.smartrefresh.layout.listener;

/**
 * One listener for both the pull-down refresh and the pull-up load-more.
 */
public interface OnRefreshLoadMoreListener extends OnRefreshListener, OnLoadMoreListener {
}
