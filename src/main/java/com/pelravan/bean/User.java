/*
 * Holds only the session token that the login response carries.
 */
package com.pelravan.bean;

/**
 * 登录接口返回的用户信息
 */
public class User {
    private String token;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
