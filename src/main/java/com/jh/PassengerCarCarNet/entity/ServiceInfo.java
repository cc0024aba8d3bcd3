package com.jh.PassengerCarCarNet.entity;

/**
 * 服务类
 *
 */
public class ServiceInfo {
    /**
     * 优先级
     */
    public int level;
    /**
     * 服务代码
     */
    public String code;
    // 名称
    public String title;
    //图标Url
    public String url;

}
