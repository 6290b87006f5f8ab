/*
 * Event object for one action on a circle post. The type is one of the six constants, and the
 * payload is either the post bean or a user id, depending on which constructor is used. Receivers
 * should read the field that matches that constructor, because the other field stays null.
 */
package com.tellalin.yarn.bus;

import com.tellalin.yarn.entity.circle.CircleBean;

/**
 * 分享/收藏/评论/删除/电话/获取用户信息   操作
 * type类型，
 *   1：分享
 *   2：收藏
 *   3：评论
 *   4：删除
 *   5：电话
 *   6：获取用户信息
 */
public class CircleListBus {

    public static final int CIRCLE_SHARE = 1;

    public static final int CIRCLE_COLLECT = 2;

    public static final int CIRCLE_COMMENT = 3;

    public static final int CIRCLE_DELETE = 4;

    public static final int CIRCLE_PHONE = 5;

    public static final int CIRCLE_GET_USER_INFO = 6;

    private CircleBean entity;

    private String userId;

    private int type;

    /**
     * Used for user-level actions such as CIRCLE_GET_USER_INFO; the entity stays null.
     */
    public CircleListBus(String userId, int type) {
        this.userId = userId;
        this.type = type;
    }

    /**
     * Used for post-level actions; userId stays null.
     */
    public CircleListBus(CircleBean entity, int type) {
        this.type = type;
        this.entity = entity;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getType() {
        return type;
    }
    public void setType(int type) {
        this.type = type;
    }
    public CircleBean getEntity() {
        return entity;
    }
    public void setEntity(CircleBean entity) {
        this.entity = entity;
    }
}
