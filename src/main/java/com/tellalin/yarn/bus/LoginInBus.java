/*
 * Immutable event carrying a single int login state code.
 */
package com.tellalin.yarn.bus;

/**
 * 登录状态通知：1 登录，2 退出，3 重新获取用户信息
 */
public class LoginInBus {
    private int login;

    public LoginInBus(int login) {
        this.login = login;
    }

    public int getLogin() {
        return login;
    }
}
