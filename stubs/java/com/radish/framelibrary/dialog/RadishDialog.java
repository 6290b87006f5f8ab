// Stand-in for com.radish.framelibrary (an outside library no registry serves): a dialog
// showing a caller's layout, built with RadishDialog.Builder.
package com.radish.framelibrary.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

public class RadishDialog extends Dialog {

    public RadishDialog(Context context) {
        super(context);
    }

    public static class Builder {
        private final Context context;
        private View view;

        public Builder(Context context) {
            this.context = context;
        }

        /** Inflates the layout the dialog will show. */
        public Builder setView(int layoutRes) {
            view = LayoutInflater.from(context).inflate(layoutRes, null);
            return this;
        }

        /** Sets the text of the TextView viewId inside the layout given to setView. */
        public Builder setText(int viewId, CharSequence text) {
            if (view == null) {
                throw new IllegalStateException("setView must come before setText");
            }
            ((TextView) view.findViewById(viewId)).setText(text);
            return this;
        }

        /** Builds the dialog, shows it and returns it. */
        public RadishDialog show() {
            RadishDialog dialog = new RadishDialog(context);
            if (view != null) {
                dialog.setContentView(view);
            }
            dialog.show();
            return dialog;
        }
    }
}
