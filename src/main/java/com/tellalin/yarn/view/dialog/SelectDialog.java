/*
 * Bottom list dialog that shows the given names and reports the tapped row's position to the
 * listener; the listener must be non-null, since the method reference is bound at construction.
 */
package com.tellalin.yarn.view.dialog;

import android.app.Activity;

import java.util.List;

/**
 * 底部选项列表（同 ListBottomDialog），点选后回调位置
 */
public class SelectDialog extends ListBottomDialog {

    public SelectDialog(Activity activity, int theme, SelectDialogListener listener, List<String> names) {
        super(activity, theme);
        setList(names);
        setCallback(listener::onItemClick);
    }

    public interface SelectDialogListener {
        void onItemClick(int position);
    }
}
