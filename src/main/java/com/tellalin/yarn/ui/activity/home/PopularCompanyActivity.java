/*
 * Has no layout of its own and acts as a hop. On creation it posts the userId extra to
 * /card/getAdDetail. With code "000" it opens the business card details screen with the parsed
 * bean; otherwise it shows the server's message. It finishes itself after either result and also
 * after a network error.
 */
package com.tellalin.yarn.ui.activity.home;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.fastjson.JSON;
import com.radish.framelibrary.utils.LogUtils;
import com.radish.framelibrary.utils.ToastUtil;
import com.radish.framelibrary.utils.UiManager;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.tellalin.yarn.config.InterfaceUrl;
import com.tellalin.yarn.entity.businesscard.CardDetailBean;
import com.tellalin.yarn.ui.activity.businesscard.BusinessCardDetailsActivity;

import java.util.HashMap;

import okhttp3.Call;

/**
 * 推荐企业（userId）：取该企业的名片 /card/getAdDetail，交给名片详情显示
 */
public class PopularCompanyActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        HashMap<String, String> map = new HashMap<>();
        // getStringExtra gives null when the caller passed no userId, and that null goes into the
        // map as is.
        map.put("userId", getIntent().getStringExtra("userId"));
        OkHttpUtils.post()
                .url(InterfaceUrl.getInterfaceUrl("/card/getAdDetail"))
                .params(map)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i(e.toString());
                        ToastUtil.showShort(PopularCompanyActivity.this, "加载失败");
                        // Closing on error keeps this blank screen from staying open with nothing
                        // to show.
                        finish();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i(response);
                        CardDetailBean cardDetailBean = JSON.parseObject(response, CardDetailBean.class);
                        if ("000".equals(cardDetailBean.getCode())) {
                            Bundle bundle = new Bundle();
                            // The whole parsed bean travels as a Serializable under the key
                            // cardDetailBean, so the details screen needs no second request.
                            bundle.putSerializable("cardDetailBean", cardDetailBean);
                            UiManager.startActivity(PopularCompanyActivity.this, BusinessCardDetailsActivity.class, bundle);
                        } else {
                            ToastUtil.showShort(PopularCompanyActivity.this, cardDetailBean.getMessage());
                        }
                        // Runs after both branches, so this empty screen does not stay on the back
                        // stack beneath the details screen.
                        finish();
                    }
                });
    }
}
