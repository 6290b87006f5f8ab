/*
 * Event that carries the chosen discount bean to receivers; the setter can replace the bean after
 * construction.
 */
package com.tellalin.yarn.bus;

import com.tellalin.yarn.entity.mine.DiscountBean;

/**
 * 选择优惠卡时发送的通知
 */
public class DiscountSelEvent {
    DiscountBean bean;
    public DiscountSelEvent(DiscountBean bean){
        this.bean = bean;
    }

    public DiscountBean getBean() {
        return bean;
    }

    public void setBean(DiscountBean bean) {
        this.bean = bean;
    }
}
