package com.tellalin.yarn.adapter;

import com.tellalin.yarn.adapter.user.FutureListAdapter1;

/**
 * 首页期货行情：与期货列表同样的行
 */
public class FutureListAdapter extends FutureListAdapter1 {
}
