/*
 * Names three tabs, home page, message and personal center, with ordinals 0, 1 and 2.
 */
package com.calnovex.renrenpeidui.enums;

public enum TabbarEnum {

    /**
     * 首页
     */
    HOMEPAGE,
    /**
     * 消息
     */
    MESSAGE,
    /**
     * 个人中心
     */
    PERSONAL


}
