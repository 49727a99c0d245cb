/*
 * Wraps NumberPicker so it shows a list of strings, with the picker's value used directly as the
 * index. The range always starts at 0, which makes value and index the same, so getSelectedItem
 * and the listener can use it to look up the text.
 */
package com.calnovex.renrenpeidui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import java.util.List;

/**
 * 滚轮选择器：在 NumberPicker 上滚动一列文字，不循环，不弹出键盘
 */
public class WheelView extends NumberPicker {

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Scrolling stops at the first and last item instead of wrapping around.
        setWrapSelectorWheel(false);
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
    }

    public void setItems(List<String> items) {
        // Selects the first item.
        setItems(items, 0);
    }

    /**
     * Replaces the items and selects index, without calling the listener.
     */
    public void setItems(List<String> items, int index) {
        // 先清掉旧的文字，否则改范围时会按旧数组取值
        setDisplayedValues(null);
        // The minimum is set before the maximum so the range is 0 to size-1. For example, three
        // items give 0..2.
        setMinValue(0);
        setMaxValue(items.size() - 1);
        setDisplayedValues(items.toArray(new String[0]));
        // Setting the value from code does not trigger the OnValueChangeListener, so
        // setOnItemSelectedListener reports only user scrolls.
        setValue(index);
    }

    public String getSelectedItem() {
        // Valid because the minimum is 0, so the value is a direct index into the displayed array.
        return getDisplayedValues()[getValue()];
    }

    /**
     * Called when the user scrolls to another item.
     */
    public void setOnItemSelectedListener(final OnItemSelectedListener listener) {
        // Replaces any earlier value listener, so only the last one set gets called.
        setOnValueChangedListener(new OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // oldVal is dropped; newVal is the new item's index because the range starts at 0.
                listener.onItemSelected(newVal, getSelectedItem());
            }
        });
    }

    public interface OnItemSelectedListener {
        void onItemSelected(int position, String item);
    }
}
