/*
 * Plain holder for a contact's name, phone and address, each a String passed through a getter and
 * setter with no checks, so values stay null until set.
 */
package com.jh.PassengerCarCarNet.entity;

public class ContactInfo {
    /**
     * 联系人
     */
    private String name;

    /**
     * 电话
     */
    private String phone;

    /**
     * 地址
     */
    private String address;


    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
