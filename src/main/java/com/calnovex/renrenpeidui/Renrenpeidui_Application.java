/*
 * Holds, for the whole process, which bottom tab is selected; it starts at HOMEPAGE, and
 * activities reach it through BaseActivity's application field.
 */
package com.calnovex.renrenpeidui;

import android.app.Application;

import com.calnovex.renrenpeidui.enums.TabbarEnum;

/**
 * 应用配置类：记录底部导航当前选中的标签
 */
public class Renrenpeidui_Application extends Application {

    private TabbarEnum tabIndex = TabbarEnum.HOMEPAGE;

    public TabbarEnum getTabIndex() {
        return tabIndex;
    }

    public void setTabIndex(TabbarEnum tabIndex) {
        this.tabIndex = tabIndex;
    }
}
