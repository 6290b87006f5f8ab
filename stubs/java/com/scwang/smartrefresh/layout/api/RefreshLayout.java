// Stand-in for com.scwang.smartrefresh.layout (SmartRefreshLayout 1.x, an outside library no
// registry serves): the refresh layout as its listeners see it.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {

    boolean autoRefresh();

    boolean autoLoadMore();

    void finishRefresh();

    void finishRefresh(boolean success);

    void finishLoadMore();

    void finishLoadMore(boolean success);

    void finishLoadMoreWithNoMoreData();

    void resetNoMoreData();

    void setEnableLoadMore(boolean enabled);
}
