package com.tellalin.yarn.bus;

/**
 * 切换首页标签：0 首页，1 圈子，2 采购，3 报价，4 我的
 */
public class MinaSwitchFragmentBus {
    private int position;

    public MinaSwitchFragmentBus(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
