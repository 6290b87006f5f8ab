/*
 * Shows a consent dialog with agree and decline buttons and a privacy-policy link. Every
 * constructor calls initView, which inflates the layout, wires the buttons and sets up the window.
 * Agree only forwards to the registered listener and leaves the dialog open. Decline dismisses it.
 * The privacy link opens MyWebActivity with a page name and URL as extras.
 */
package com.tellalin.yarn.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.radish.framelibrary.utils.NoDoubleClickUtils;
import com.tellalin.yarn.R;
import com.tellalin.yarn.ui.activity.other.MyWebActivity;

public class AuthorityDialog extends Dialog implements View.OnClickListener {
    /**
     * Set through setOnAuthorityClickListener; while it is null, tapping agree does nothing at
     * all.
     */
    private OnAuthorityClickListener onAuthorityClickListener;
    /**
     * Kept so the privacy link can start an activity from the dialog's own context.
     */
    private Context mContext;

    public AuthorityDialog(Context context) {
        super(context);
        mContext = context;
        initView(context);
    }

    public AuthorityDialog(Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
        initView(context);
    }

    protected AuthorityDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        mContext = context;
        initView(context);
    }

    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_dialog_authority, null);
        TextView mTvNoAgree = view.findViewById(R.id.id_tv_no_agree);
        TextView mTvAgree = view.findViewById(R.id.id_tv_agree);
        mTvNoAgree.setOnClickListener(this);
        mTvAgree.setOnClickListener(this);
        // Has to come before setContentView, since Android rejects window feature requests after
        // content has been added.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setContentView(view);
        this.setCanceledOnTouchOutside(false);

        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Plain assignment replaces the whole flag set, so dim-behind is the only flag these
        // attributes carry. A dim amount of 0.4 darkens what lies behind the dialog by 40%.
        lp.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        lp.dimAmount = 0.4f;
        window.setAttributes(lp);
        window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        // findViewById on the dialog can see this view because the inflated layout was set as
        // window content above.
        findViewById(R.id.id_tv_privacy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps that NoDoubleClickUtils treats as repeats are dropped, so a burst of taps
                // opens only one web page.
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                mContext.startActivity(new Intent(mContext, MyWebActivity.class).putExtra("name", "极光隐私政策").putExtra("url", "https://www.jiguang.cn/license/privacy"));
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Clicks from any other id fall through without effect.
        switch (view.getId()) {
            case R.id.id_tv_agree:
                if (onAuthorityClickListener != null) {
                    // Agree does not dismiss; the listener must close the dialog when it should go
                    // away.
                    onAuthorityClickListener.OnAuthorityClickListener();
                }
                break;
            case R.id.id_tv_no_agree:
                dismiss();
                break;
        }
    }

    public void setOnAuthorityClickListener(OnAuthorityClickListener listener) {
        this.onAuthorityClickListener = listener;
    }

    public interface OnAuthorityClickListener {
        void OnAuthorityClickListener();
    }
}
