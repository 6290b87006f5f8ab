// Stand-in for com.scwang.smartrefresh.layout.SmartRefreshLayout (1.x API, an outside library
// no registry serves). A FrameLayout around one content view:
// - refresh: autoRefresh(), or a pull down while the content is at its top, calls onRefresh
//   (posted to the main thread) unless a refresh is already running; it clears no-more-data.
// - load-more: scrolling the content's list (RecyclerView, AbsListView or ScrollView) down to
//   its end, a pull up at the end, or autoLoadMore() calls onLoadMore (posted to the main
//   thread) when load-more is enabled, there is more data, and nothing is refreshing/loading.
// - finishRefresh/finishLoadMore end those states. No header/footer is drawn: during a pull
//   the content only follows the finger.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayDeque;
import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Refresh and load-more states change here the moment the finish methods are called, with no delay
 * or animation, while the library's finishRefresh() and finishLoadMore() end those states only
 * after the header or footer has played its finishing animation.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final int touchSlop;
    private final int triggerDistance;
    private OnRefreshListener refreshListener;
    private OnRefreshLoadMoreListener loadMoreListener;
    private boolean enableLoadMore = true;
    private boolean refreshing;
    private boolean loading;
    private boolean noMoreData;
    /** The scrolling view inside, watched for reaching its end. */
    private View target;
    /** Views that already have this layout's scroll listener. */
    private final Set<View> watched = Collections.newSetFromMap(new WeakHashMap<View, Boolean>());
    private float downY;
    /** 1 while pulling down for a refresh, -1 while pulling up for more, 0 otherwise. */
    private int pull;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerDistance = Math.round(48 * context.getResources().getDisplayMetrics().density);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        refreshListener = listener;
        loadMoreListener = listener;
    }

    @Override
    public boolean autoRefresh() {
        if (refreshing || refreshListener == null) {
            return false;
        }
        refreshing = true;
        noMoreData = false;
        handler.post(() -> {
            if (refreshListener != null) {
                refreshListener.onRefresh(this);
            }
        });
        return true;
    }

    @Override
    public boolean autoLoadMore() {
        if (!enableLoadMore || noMoreData || loading || refreshing || loadMoreListener == null) {
            return false;
        }
        loading = true;
        handler.post(() -> {
            if (loadMoreListener != null) {
                loadMoreListener.onLoadMore(this);
            }
        });
        return true;
    }

    @Override
    public void finishRefresh() {
        finishRefresh(true);
    }

    @Override
    public void finishRefresh(boolean success) {
        // The success flag is ignored here. In the library it picks the header's finished look
        // (success or failure), and this stub has no header.
        refreshing = false;
    }

    @Override
    public void finishLoadMore() {
        finishLoadMore(true);
    }

    @Override
    public void finishLoadMore(boolean success) {
        // The success flag is ignored here as well. The library passes it to the footer to choose
        // its finished look, and this stub draws no footer.
        loading = false;
    }

    @Override
    public void finishLoadMoreWithNoMoreData() {
        loading = false;
        noMoreData = true;
    }

    @Override
    public void resetNoMoreData() {
        noMoreData = false;
    }

    @Override
    public void setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
    }

    // ---- finding and watching the scrolling content ----

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        watchTarget();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        watchTarget();
    }

    private static boolean isScroller(View v) {
        return v instanceof RecyclerView || v instanceof AbsListView
                || v instanceof ScrollView || v instanceof NestedScrollView;
    }

    /** The outermost scrolling view inside (breadth first), else the first child. */
    private View findTarget() {
        ArrayDeque<View> queue = new ArrayDeque<>();
        for (int i = 0; i < getChildCount(); i++) {
            queue.add(getChildAt(i));
        }
        while (!queue.isEmpty()) {
            View v = queue.poll();
            if (isScroller(v)) {
                return v;
            }
            if (v instanceof ViewGroup) {
                ViewGroup g = (ViewGroup) v;
                for (int i = 0; i < g.getChildCount(); i++) {
                    queue.add(g.getChildAt(i));
                }
            }
        }
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    private void watchTarget() {
        View found = findTarget();
        target = found;
        if (found == null || !watched.add(found)) {
            return;
        }
        if (found instanceof RecyclerView) {
            ((RecyclerView) found).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                    if (dy > 0 && !rv.canScrollVertically(1)) {
                        autoLoadMore();
                    }
                }
            });
        } else if (found instanceof AbsListView) {
            ((AbsListView) found).setOnScrollListener(new AbsListView.OnScrollListener() {
                private int state = SCROLL_STATE_IDLE;

                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {
                    state = scrollState;
                }

                @Override
                public void onScroll(AbsListView view, int first, int visible, int total) {
                    if (state != SCROLL_STATE_IDLE && !view.canScrollVertically(1)) {
                        autoLoadMore();
                    }
                }
            });
        } else if (found instanceof ScrollView || found instanceof NestedScrollView) {
            found.setOnScrollChangeListener((v, x, y, oldX, oldY) -> {
                if (y > oldY && !v.canScrollVertically(1)) {
                    autoLoadMore();
                }
            });
        }
    }

    // ---- pull gestures ----

    private boolean canScroll(int direction) {
        return target != null && target.canScrollVertically(direction);
    }

    /** Starts a pull once the finger has moved past the touch slop where the content can't scroll. */
    private void detectPull(float dy) {
        if (pull != 0) {
            return;
        }
        if (dy > touchSlop && !refreshing && refreshListener != null && !canScroll(-1)) {
            pull = 1;
        } else if (dy < -touchSlop && enableLoadMore && !noMoreData && !loading && !refreshing
                && loadMoreListener != null && !canScroll(1)) {
            pull = -1;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            pull = 0;
        } else if (action == MotionEvent.ACTION_MOVE) {
            detectPull(ev.getY() - downY);
        }
        return pull != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float dy = ev.getY() - downY;
        View content = getChildCount() > 0 ? getChildAt(0) : null;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                pull = 0;
                return true;
            case MotionEvent.ACTION_MOVE:
                detectPull(dy);
                if (pull != 0 && content != null) {
                    content.setTranslationY(pull > 0 ? Math.max(dy, 0) / 2 : Math.min(dy, 0) / 2);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (content != null) {
                    content.setTranslationY(0);
                }
                if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
                    if (pull > 0 && dy >= triggerDistance) {
                        autoRefresh();
                    } else if (pull < 0 && -dy >= triggerDistance) {
                        autoLoadMore();
                    }
                }
                pull = 0;
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }
}
