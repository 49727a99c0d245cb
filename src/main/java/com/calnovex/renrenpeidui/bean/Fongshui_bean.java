package com.calnovex.renrenpeidui.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * One row of the 风水 list; its item type picks the row layout.
 */
public class Fongshui_bean implements MultiItemEntity {

    /**
     * Defaults to 0; the list adapter picks the row layout by this value.
     */
    private int itemType;

    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }
}
