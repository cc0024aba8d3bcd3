/*
 * Plain holder for a user's name and code, both Strings passed through getters and setters without
 * checks.
 */
package com.jh.PassengerCarCarNet.entity;

public class UserInfo {

    /**
     * 用户名
     */
    private String userName;

    /**
     * 用户编号
     */
    private String userCode;


    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserCode() {
        return userCode;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

}
