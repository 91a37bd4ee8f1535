/*
 * Validates a password against length, character-mix and username rules, returning false at the
 * first rule it breaks.
 */
package com.pelravan.utils;

/**
 * 密码规则：8-20 位，同时包含字母和数字，不能包含用户名
 */
public class CheckPassword {

    public static boolean checkPasswordRule(String password, String username) {
        if (password == null || password.length() < 8 || password.length() > 20) {
            return false;
        }
        if (!password.matches(".*[A-Za-z].*") || !password.matches(".*[0-9].*")) {
            return false;
        }
        // An empty username is skipped because contains("") is true for every password;
        // "zhangsan1" with username "zhangsan" passes the first two checks but returns false here.
        return username == null || username.isEmpty() || !password.contains(username);
    }
}
