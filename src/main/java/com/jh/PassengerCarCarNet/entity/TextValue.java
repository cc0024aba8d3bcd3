package com.jh.PassengerCarCarNet.entity;

/**
 * 文本接口
 *
 */

public class TextValue {
    /**
     * 值
     */
    public String value;
}
