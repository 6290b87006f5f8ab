/*
 * Explains the storage and camera permissions before they are requested, and reports whether the
 * user agrees. All three constructors build the dialog at once through initView. initView inflates
 * the layout, attaches both buttons to onClick, and hides the row of each permission group already
 * granted. Agree dismisses the dialog and then calls the listener set with
 * setOnPermissionClickListener; the other button only dismisses.
 */
package com.tellalin.yarn.view.dialog;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.radish.framelibrary.utils.permissions.Permissions;
import com.tellalin.yarn.R;

/**
 * 权限弹窗
 */
public class PermissionDialog extends Dialog implements View.OnClickListener {
    private OnPermissionClickListener onPermissionClickListener;
    private Context mContext;

    public PermissionDialog(Context context) {
        super(context);
        mContext = context;
        initView(context);
    }

    public PermissionDialog(Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
        initView(context);
    }

    protected PermissionDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        mContext = context;
        initView(context);
    }

    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_dialog_permission, null);
        TextView mTvNoAgree = view.findViewById(R.id.id_tv_no_agree);
        TextView mTvAgree = view.findViewById(R.id.id_tv_agree);
        mTvNoAgree.setOnClickListener(this);
        mTvAgree.setOnClickListener(this);

        // Must run before the content is set, because Android rejects window feature requests
        // after that.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The content goes on the window directly, which lets the findViewById calls below resolve
        // rows of this layout.
        this.getWindow().setContentView(view);
        //点击外部可取消标志
        setCanceledOnTouchOutside(false);
        //设置窗口大小
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // The assignment replaces any flags already in the attributes with dim-behind alone; a
        // dimAmount of 0.4 darkens what lies behind by 40%.
        lp.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        lp.dimAmount = 0.4f;
        window.setAttributes(lp);
        window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);

        // When Permissions.isHasPermission reports the storage pair as granted, its explanation
        // row is hidden; the camera row below follows the same rule.
        if (Permissions.isHasPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            findViewById(R.id.id_ll_storage).setVisibility(View.GONE);
        }
        if (Permissions.isHasPermission(context, Manifest.permission.CAMERA)) {
            findViewById(R.id.id_ll_camera).setVisibility(View.GONE);
        }

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // In both cases the dialog is dismissed before the listener runs, so a callback that
            // opens a permission prompt finds the dialog already closing.
            case R.id.id_tv_no_agree:
                dismiss();
                break;
            case R.id.id_tv_agree:
                dismiss();
                if (onPermissionClickListener != null) {
                    onPermissionClickListener.OnPermissionClickListener();
                }
                break;
        }

    }


    /**
     * Returns this so the call can be chained with show().
     */
    public PermissionDialog setOnPermissionClickListener(OnPermissionClickListener listener) {
        this.onPermissionClickListener = listener;
        return this;
    }

    public interface OnPermissionClickListener {
        void OnPermissionClickListener();
    }


}
