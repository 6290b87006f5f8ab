/*
 * Lets a user pick a province, then a city, then a district, each through its own list dialog. The
 * region tree is read once from the asset area.json into a static cache, which AreaLinkageMenuPoup
 * also reads. Each level's list is found by matching names down from the root with getChildren.
 * The caller drives the order itself by calling the three pickers in turn and passing back the
 * names picked earlier. The listener receives each pick's name and code.
 */
package com.tellalin.arealibrary.until;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.tellalin.arealibrary.bean.AreaBean;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * 省、市、区逐级选择：每级弹出列表对话框，选中后回调名称和编码
 */
public class AreaUntil {
    /**
     * Shared by every instance and every caller of getAreaList; null until the first successful
     * read, then kept for the life of the process.
     */
    private static List<AreaBean> sAreaList;

    private final Activity activity;
    /**
     * Optional; while it is null, a pick still closes the dialog but reports nothing.
     */
    private OnAreaClickListener onAreaClickListener;

    public AreaUntil(Activity activity) {
        this.activity = activity;
    }

    public void setOnAreaClickListener(OnAreaClickListener onAreaClickListener) {
        this.onAreaClickListener = onAreaClickListener;
    }

    /**
     * 选择省份
     */
    public void getProvinceDatas() {
        final List<AreaBean> provinces = getAreaList(activity);
        showDialog("选择省份", provinces, (name, code) -> {
            if (onAreaClickListener != null) {
                onAreaClickListener.OnProvinceClickListener(name, code);
            }
        });
    }

    /**
     * 选择省份下的城市
     */
    public void getCityDatasName(String province) {
        // An unknown or null province gives an empty list, so a toast appears instead of a dialog.
        showDialog("选择城市", getChildren(getAreaList(activity), province), (name, code) -> {
            if (onAreaClickListener != null) {
                onAreaClickListener.OnCityClickListener(name, code);
            }
        });
    }

    /**
     * 选择城市下的区县
     */
    public void getDistrictDatasName(String province, String city) {
        // Names are matched level by level, so a wrong province empties the city list and
        // therefore the district list as well.
        List<AreaBean> cities = getChildren(getAreaList(activity), province);
        showDialog("选择区县", getChildren(cities, city), (name, code) -> {
            if (onAreaClickListener != null) {
                onAreaClickListener.OnCountyClickListener(name, code);
            }
        });
    }

    private void showDialog(String title, final List<AreaBean> list, final OnPickListener listener) {
        // With an empty list no dialog opens, so the listener is never called for this level.
        if (list.isEmpty()) {
            Toast.makeText(activity, "暂无数据", Toast.LENGTH_SHORT).show();
            return;
        }
        // Names are copied in list order, so a dialog index maps straight back to the same bean.
        String[] names = new String[list.size()];
        for (int i = 0; i < list.size(); i++) {
            names[i] = list.get(i).getName();
        }
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setItems(names, (dialog, which) -> {
                    dialog.dismiss();
                    // The dialog is dismissed before the callback, so a listener that opens the
                    // next level's dialog does not stack it on this one.
                    listener.onPick(list.get(which).getName(), list.get(which).getCode());
                })
                .show();
    }

    /**
     * 名称匹配（忽略首尾空格）的节点的下级，找不到时为空
     */
    public static List<AreaBean> getChildren(List<AreaBean> list, String name) {
        if (name != null) {
            for (AreaBean bean : list) {
                // Only the argument is trimmed, not the node's own name. The first node whose name
                // matches and whose children are non-null wins; a matching node with null children
                // is passed over and the search goes on.
                if (bean.getName().equals(name.trim()) && bean.getChildren() != null) {
                    return bean.getChildren();
                }
            }
        }
        return new ArrayList<>();
    }

    /**
     * 读取 assets/area.json（只读一次）
     */
    public static synchronized List<AreaBean> getAreaList(Context context) {
        // synchronized makes concurrent first calls read and parse the file once. On failure the
        // cache stays null, so a later call tries again.
        if (sAreaList == null) {
            try (InputStream is = context.getAssets().open("area.json")) {
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                int len;
                while ((len = is.read(buffer)) != -1) {
                    bos.write(buffer, 0, len);
                }
                // The whole file is buffered before UTF-8 decoding, so a multi-byte character
                // split across two 4096-byte reads still decodes correctly.
                sAreaList = JSON.parseArray(new String(bos.toByteArray(), StandardCharsets.UTF_8), AreaBean.class);
            } catch (IOException e) {
                // Read errors surface as an unchecked exception, so callers such as the popup
                // constructor do not have to declare IOException.
                throw new IllegalStateException("无法读取 area.json", e);
            }
        }
        return sAreaList;
    }

    private interface OnPickListener {
        void onPick(String name, String code);
    }

    public interface OnAreaClickListener {
        void OnProvinceClickListener(String name, String code);

        void OnCityClickListener(String name, String code);

        void OnCountyClickListener(String name, String code);
    }
}
