package com.jh.PassengerCarCarNet.entity;

import android.graphics.Bitmap;

/**
 * 车卡信息类
 *
 */
public class CarCardInfo {
    /**
     * 车系
     */
    public String series;

    /**
     * 车名
     */
    public String name;

    /**
     * 车图url
     */
    public String imageUrl;

    /**
     * 车架号
     */
    public String vin;

    /**
     * 车图bitmap
     */
    public Bitmap image;

    /**
     * 是否选中
     */
    public boolean selected;

    /**
     * 车身颜色
     */
    public String color;

    /**
     * 品牌
     */
    public String brand;

    /**
     * 车牌号
     */
    public String plateNumber;
}
