package com.jingchen.pulltorefresh.pullableview;

/**
 * Stand-in for jingchen's PullToRefreshLayout.OnRefreshListener (third-party code that no registry
 * serves). It is told when the user has pulled a {@link PullToRefreshLayout} down far enough to
 * refresh, or up far enough to load more.
 */
public interface OnRefreshListener {
    void onRefresh(PullToRefreshLayout pullToRefreshLayout);

    void onLoadMore(PullToRefreshLayout pullToRefreshLayout);
}
