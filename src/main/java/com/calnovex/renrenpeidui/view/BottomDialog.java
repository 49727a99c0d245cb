/*
 * A dialog that sits at the bottom edge of the screen at full width. The caller supplies the theme
 * through the constructor.
 */
package com.calnovex.renrenpeidui.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

/**
 * 底部弹出的对话框，宽度占满屏幕
 */
public class BottomDialog extends Dialog {

    public BottomDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 放在 onCreate（show 时调用）里：setContentView 会按浮动窗口主题把宽高重置为 WRAP_CONTENT
        Window window = getWindow();
        // BOTTOM gravity pins the window to the lower edge. The width spans the screen, and the
        // height follows the content.
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }
}
