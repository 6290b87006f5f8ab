// Stand-in for com.radish.framelibrary (an outside library no registry serves): an image
// carousel (a ViewPager showing a BannerAdapter) that moves to the next page every interval
// once start() is called, pauses while touched or detached, and reports page taps.
package com.radish.framelibrary.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.radish.framelibrary.utils.LogUtils;

import java.lang.reflect.Field;

public class BannerView extends ViewPager {

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable nextPage = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = getAdapter();
            int count = adapter == null ? 0 : adapter.getCount();
            if (count > 1) {
                int next = (getCurrentItem() + 1) % count;
                setCurrentItem(next, next != 0);
            }
            schedule();
        }
    };
    private int intervalMs = 3000;
    private boolean started;
    private OnItemClickListener onItemClickListener;

    public BannerView(Context context) {
        super(context);
    }

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * @param intervalMs       time a page stays before the next one
     * @param scrollDurationMs time the move to the next page takes
     */
    public void setScrollDuration(int intervalMs, final int scrollDurationMs) {
        this.intervalMs = Math.max(intervalMs, 1);
        try {
            Field field = ViewPager.class.getDeclaredField("mScroller");
            field.setAccessible(true);
            field.set(this, new Scroller(getContext(), new DecelerateInterpolator()) {
                @Override
                public void startScroll(int startX, int startY, int dx, int dy, int duration) {
                    super.startScroll(startX, startY, dx, dy, scrollDurationMs);
                }
            });
        } catch (Exception e) {
            LogUtils.e("BannerView: page move duration not applied: " + e);
        }
        if (started) {
            schedule();
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    /** Starts moving through the pages automatically. */
    public void start() {
        started = true;
        schedule();
    }

    void performItemClick(View view, int position) {
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(view, position);
        }
    }

    private void schedule() {
        handler.removeCallbacks(nextPage);
        if (started && isAttachedToWindow()) {
            handler.postDelayed(nextPage, intervalMs);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            handler.removeCallbacks(nextPage);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            schedule();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        schedule();
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(nextPage);
        super.onDetachedFromWindow();
    }
}
