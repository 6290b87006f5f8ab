// Stand-in for me.bakumon.statuslayoutmanager.library.StatusLayoutManager (an outside library
// no registry serves): swaps a content view in its parent for an empty layout (built in code:
// a text and a button) and back. The button calls the listener's onEmptyChildClick.
package me.bakumon.statuslayoutmanager.library;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Only the empty and success states exist in this stub, while the library's StatusLayoutManager
 * also shows loading, error and custom layouts through their own show methods, and its click
 * listener has callbacks for the buttons of those layouts.
 */
public class StatusLayoutManager {
    private final View contentView;
    private final OnStatusChildClickListener listener;
    private View emptyView;
    /** The view now in the content's place (content or empty view). */
    private View current;
    private ViewGroup parent;

    private StatusLayoutManager(Builder builder) {
        contentView = builder.contentView;
        listener = builder.listener;
        current = contentView;
    }

    public void showEmptyLayout() {
        if (emptyView == null) {
            emptyView = createEmptyView(contentView.getContext());
        }
        replace(emptyView);
    }

    public void showSuccessLayout() {
        replace(contentView);
    }

    private void replace(View next) {
        if (current == next) {
            return;
        }
        if (parent == null) {
            parent = (ViewGroup) contentView.getParent();
            if (parent == null) {
                return;
            }
        }
        int index = parent.indexOfChild(current);
        if (index < 0) {
            return;
        }
        ViewGroup.LayoutParams params = current.getLayoutParams();
        parent.removeViewAt(index);
        parent.addView(next, index, params);
        current = next;
    }

    private View createEmptyView(Context context) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        TextView text = new TextView(context);
        text.setText("暂无数据");
        text.setGravity(Gravity.CENTER);
        layout.addView(text);
        Button button = new Button(context);
        button.setText("重新加载");
        button.setOnClickListener(v -> {
            if (listener != null) {
                listener.onEmptyChildClick(v);
            }
        });
        layout.addView(button, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return layout;
    }

    public static class Builder {
        private final View contentView;
        private OnStatusChildClickListener listener;

        public Builder(View contentView) {
            this.contentView = contentView;
        }

        public Builder setOnStatusChildClickListener(OnStatusChildClickListener listener) {
            this.listener = listener;
            return this;
        }

        public StatusLayoutManager build() {
            return new StatusLayoutManager(this);
        }
    }
}
