package com.tellalin.yarn.bus;

/**
 * 不带数据的刷新通知
 */
public class SupplyRefreshBus {
}
