package com.jh.PassengerCarCarNet.entity;

/**
 * 车型类
 *
 */
public class ModelInfo {
    /**
     * 车型名
     */
    public String name;

    /**
     * 车型描述
     */
    public String description;

    /**
     * 车型代码
     */
    public String code;

    /**
     * 车型排序
     */
    public int sort;

}
