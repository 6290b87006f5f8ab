/*
 * Shows a centered dialog for building a composition of up to four named components with
 * percentages. onCreate starts an asynchronous load of the attribute list into dataBeanList.
 * Tapping slot one, two or three opens ComponentListDialog to pick a name and then
 * ProportionListDialog to pick a percent. Slot four takes whatever percent remains. Slots fill in
 * order: slot two needs slot one, and slots three and four are revealed only while the earlier
 * percents sum to less than 100. Determine reports the slot texts for a contiguous fill pattern
 * and always dismisses.
 */
package com.tellalin.yarn.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.radish.framelibrary.utils.LogUtils;
import com.radish.framelibrary.utils.StringUtils;
import com.radish.framelibrary.utils.ToastUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.tellalin.yarn.R;
import com.tellalin.yarn.config.InterfaceUrl;
import com.tellalin.yarn.entity.supply.AttributeListBean;

import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

public class ComponentDialog extends Dialog {
    private TextView mTvReturn, mTvTitle, mTvDetermine;
    private TextView mTvComponentOne, mTvComponentTwo, mTvComponentThree, mTvComponentFour;
    OnComponentClassDialogClickListener onMyItemClickListener;
    /**
     * Component name picked for each slot; each stays null until that slot's name is chosen.
     */
    private String strComponentOne, strComponentTwo, strComponentThree, strComponentFour;

    /**
     * Percent for each slot, where 0 means the slot has no accepted percent; determine and
     * setProportionFour both rely on that meaning.
     */
    private int proportionOne = 0, proportionTwo = 0, proportionThree = 0, proportionFour = 0;
    /**
     * Stays null until the attribute request returns code "000". Until then, tapping slot one does
     * nothing.
     */
    List<AttributeListBean.DataBean> dataBeanList;

    public ComponentDialog(Context context) {
        super(context);
    }

    public ComponentDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected ComponentDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_class_component_dialog);
        setCanceledOnTouchOutside(true);//外部点击取消
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        // 设置窗口位置
        getWindow().setGravity(Gravity.CENTER);
        getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        setCancelable(false);
        init();
        getPurpose();
        setListener();
    }

    private void init() {
        mTvReturn = findViewById(R.id.id_tv_return);
        mTvTitle = findViewById(R.id.id_tv_title);
        mTvDetermine = findViewById(R.id.id_tv_determine);

        //成分
        mTvComponentOne = findViewById(R.id.id_tv_component_one);
        mTvComponentTwo = findViewById(R.id.id_tv_component_two);
        mTvComponentThree = findViewById(R.id.id_tv_component_three);
        mTvComponentFour = findViewById(R.id.id_tv_component_four);
    }

    private void getPurpose() {
        HashMap<String, String> map = new HashMap<>();
        // Sent as the request's type query parameter.
        map.put("type", "3");
        OkHttpUtils
                .get()
                .url(InterfaceUrl.getInterfaceUrl("/attribute/getAttributeList"))
                .params(map)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On failure only a toast appears, and dataBeanList keeps its previous
                        // value.
                        ToastUtil.showShort("加载失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i(response);
                        AttributeListBean attributeListBean = JSON.parseObject(response, AttributeListBean.class);
                        // Any other code leaves dataBeanList unchanged without telling the user.
                        if ("000".equals(attributeListBean.getCode())) {
                            dataBeanList = attributeListBean.getData();
                        }

                    }
                });
    }

    private void setListener() {
        mTvReturn.setOnClickListener(view -> {
            dismiss();
        });

        mTvDetermine.setOnClickListener(view -> {
            if (onMyItemClickListener != null) {
                // Only contiguous fills from slot one upward are reported. Example: percents 60,
                // 40, 0, 0 send the texts of slots one and two, and each text carries its percent,
                // such as "X60%". When no slot is filled nothing is reported, but the dialog still
                // dismisses.
                if (proportionOne != 0 && proportionTwo == 0 && proportionThree == 0 && proportionFour == 0) {
                    onMyItemClickListener.OnComponentClassPopClickListener(mTvComponentOne.getText().toString().trim(), "", "", "");
                } else if (proportionOne != 0 && proportionTwo != 0 && proportionThree == 0 && proportionFour == 0) {
                    onMyItemClickListener.OnComponentClassPopClickListener(mTvComponentOne.getText().toString().trim(), mTvComponentTwo.getText().toString().trim(), "", "");
                } else if (proportionOne != 0 && proportionTwo != 0 && proportionThree != 0 && proportionFour == 0) {
                    onMyItemClickListener.OnComponentClassPopClickListener(mTvComponentOne.getText().toString().trim(), mTvComponentTwo.getText().toString().trim(), mTvComponentThree.getText().toString().trim(), "");
                } else if (proportionOne != 0 && proportionTwo != 0 && proportionThree != 0 && proportionFour != 0) {
                    onMyItemClickListener.OnComponentClassPopClickListener(mTvComponentOne.getText().toString().trim(), mTvComponentTwo.getText().toString().trim(), mTvComponentThree.getText().toString().trim(), mTvComponentFour.getText().toString().trim());
                }

            }
            dismiss();
        });

        mTvComponentOne.setOnClickListener(v -> {
            if (dataBeanList != null && dataBeanList.size() > 0) {
                ComponentListDialog componentListDialog = new ComponentListDialog(getContext(), "", dataBeanList);
                componentListDialog.setComponentDialogClickListener(strComponent -> {
                    LogUtils.i(strComponent);
                    strComponentOne = strComponent;
                    // Reset as soon as a new name is picked; it becomes non-zero again only when a
                    // percent is accepted.
                    proportionOne = 0;
                    ProportionListDialog proportionListDialog = new ProportionListDialog(getContext());
                    proportionListDialog.setProportionDialogClickListener(proportion -> {
                        // Slot four is left out of the sum because setProportionFour recomputes it
                        // as the remainder. Example: with 30 and 20 in slots two and three, 60 is
                        // rejected (110) and 40 is accepted, which moves a filled slot four to 10.
                        if (proportion + proportionTwo + proportionThree > 100) {
                            ToastUtil.showShort("选择成份已经超过百分之百，请重新选择");
                        } else {
                            proportionOne = proportion;
                            mTvComponentOne.setText(strComponent + proportionOne + "%");
                            setProportionFour();
                        }
                    });
                    proportionListDialog.show();
                });
                componentListDialog.show();
            }

        });

        mTvComponentTwo.setOnClickListener(v -> {
            // Slot two needs both a name and an accepted percent in slot one.
            if (StringUtils.isEmpty(strComponentOne) || proportionOne == 0) {
                ToastUtil.showShort("请先选择成份一");
            } else {
                ComponentListDialog componentListDialog = new ComponentListDialog(getContext(), "", dataBeanList);
                componentListDialog.setComponentDialogClickListener(strComponent -> {
                    // A name equal to slot one's is rejected before any percent dialog opens.
                    if (strComponentOne.equals(strComponent)) {
                        ToastUtil.showShort("请先选择成份,与成份一相同");
                    } else {
                        strComponentTwo = strComponent;
                        proportionTwo = 0;
                        ProportionListDialog proportionListDialog = new ProportionListDialog(getContext());
                        proportionListDialog.setProportionDialogClickListener(proportion -> {
                            if (proportionOne + proportion + proportionThree > 100) {
                                ToastUtil.showShort("选择成份已经超过百分之百，请重新选择");
                            } else {
                                proportionTwo = proportion;
                                mTvComponentTwo.setText(strComponent + proportionTwo + "%");
                                setProportionFour();
                                // Slot three is revealed only if percent remains; for example, 60
                                // plus 40 leaves it hidden.
                                if (proportionOne + proportionTwo < 100) {
                                    mTvComponentThree.setVisibility(View.VISIBLE);
                                }
                            }

                        });
                        proportionListDialog.show();
                    }
                });
                componentListDialog.show();
            }

        });

        // Can only be tapped once revealed after slot two was accepted, so strComponentOne and
        // strComponentTwo are set when the comparisons below run.
        mTvComponentThree.setOnClickListener(v -> {
            ComponentListDialog componentListDialog = new ComponentListDialog(getContext(), "", dataBeanList);
            componentListDialog.setComponentDialogClickListener(strComponent -> {
                if (strComponentOne.equals(strComponent)) {
                    ToastUtil.showShort("请先选择成份,与成份一相同");
                } else {
                    if (strComponentTwo.equals(strComponent)) {
                        ToastUtil.showShort("请先选择成份,与成份二相同");
                    } else {
                        strComponentThree = strComponent;
                        proportionThree = 0;
                        ProportionListDialog proportionListDialog = new ProportionListDialog(getContext());
                        proportionListDialog.setProportionDialogClickListener(proportion -> {
                            if (proportionOne + proportionTwo + proportion > 100) {
                                ToastUtil.showShort("选择成份已经超过百分之百，请重新选择");
                            } else {
                                proportionThree = proportion;
                                mTvComponentThree.setText(strComponent + proportionThree + "%");
                                setProportionFour();
                                if (proportionOne + proportionTwo + proportionThree < 100) {
                                    mTvComponentFour.setVisibility(View.VISIBLE);
                                }
                            }

                        });
                        proportionListDialog.show();
                    }
                }


            });
            componentListDialog.show();
        });

        mTvComponentFour.setOnClickListener(v -> {
            ComponentListDialog componentListDialog = new ComponentListDialog(getContext(), "", dataBeanList);
            componentListDialog.setComponentDialogClickListener(strComponent -> {
                if (strComponentOne.equals(strComponent)) {
                    ToastUtil.showShort("请先选择成份,与成份一相同");
                } else {
                    if (strComponentTwo.equals(strComponent)) {
                        ToastUtil.showShort("请先选择成份,与成份二相同");
                    } else {
                        if (strComponentThree.equals(strComponent)) {
                            ToastUtil.showShort("请先选择成份,与成份三相同");
                        } else {
                            strComponentFour = strComponent;
                            // Slot four never asks for a percent. It takes the remainder, so 50,
                            // 30 and 10 in the first three slots give 10 here.
                            proportionFour = 100 - (proportionOne + proportionTwo + proportionThree);
                            mTvComponentFour.setText(strComponent + proportionFour + "%");
                        }
                    }
                }


            });
            componentListDialog.show();
        });


    }


    /**
     * A filled slot four keeps taking the remainder when one of the first three slots changes.
     */
    private void setProportionFour() {
        if (proportionFour != 0) {
            // Example: slots at 50, 30 and 10 with four at 10; changing slot one to 40 makes four
            // 20.
            proportionFour = 100 - (proportionOne + proportionTwo + proportionThree);
            mTvComponentFour.setText(strComponentFour + proportionFour + "%");
        }
    }

    /**
     * While no listener is set, determine only dismisses the dialog.
     */
    public void setComponentDialogClickListener(OnComponentClassDialogClickListener onMyItemClickListener) {
        this.onMyItemClickListener = onMyItemClickListener;
    }


    public interface OnComponentClassDialogClickListener {
        void OnComponentClassPopClickListener(String component1, String component2, String component3, String component4);
    }
}
