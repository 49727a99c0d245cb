/*
 * List entry for a multi-type adapter. It carries only a view-type code, ONE or TWO, fixed by the
 * constructor and reported by getItemType.
 */
package com.calnovex.renrenpeidui.utils;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class MultipleItem implements MultiItemEntity{

    public static final int ONE = 1;//头条
    public static final int TWO = 2;//图片三张 有音频

    private int itemType = ONE;

    public MultipleItem(int type){
        this.itemType = type;
    }

    @Override
    public int getItemType() {
        return this.itemType;
    }
}
