// Stand-in for com.scwang.smartrefresh.layout (SmartRefreshLayout 1.x, an outside library no
// registry serves): told when a refresh or a load-more starts.
package com.scwang.smartrefresh.layout.listener;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnRefreshLoadMoreListener extends OnRefreshListener {
    void onLoadMore(@NonNull RefreshLayout refreshLayout);
}
