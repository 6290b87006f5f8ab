package com.tellalin.yarn.entity.supply;

/**
 * 供求列表的一行（同 SupplyDemandBean）
 */
public class SupplyDemandBean1 extends SupplyDemandBean {
}
