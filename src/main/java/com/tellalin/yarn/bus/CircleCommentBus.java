package com.tellalin.yarn.bus;

/**
 * 不带数据的通知事件
 */
public class CircleCommentBus {
}
