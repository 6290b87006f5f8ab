/*
 * Scrolls a RecyclerView continuously by reposting one runnable on the view's own message queue
 * every 16 ms while running is true.
 */
package com.tellalin.yarn.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 自动缓慢滚动的列表：start() 开始，stop() 停止；适配器需返回足够大的数量以循环显示
 */
public class AutoPollRecyclerView extends RecyclerView {

    private static final long TIME_AUTO_POLL = 16;
    private boolean running;
    private final Runnable autoPollTask = new Runnable() {
        @Override
        public void run() {
            if (running) {
                // Each tick moves 2 px on both axes; RecyclerView only scrolls the axis its layout
                // manager allows, giving about 125 px per second.
                scrollBy(2, 2);
                postDelayed(this, TIME_AUTO_POLL);
            }
        }
    };

    public AutoPollRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void start() {
        // Removing any pending task first keeps repeated start calls from stacking loops that
        // would speed up the scroll.
        stop();
        running = true;
        postDelayed(autoPollTask, TIME_AUTO_POLL);
    }

    public void stop() {
        running = false;
        removeCallbacks(autoPollTask);
    }
}
