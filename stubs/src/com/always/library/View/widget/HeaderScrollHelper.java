// Stand-in for com.always.library (not served by any registry): only the container interface is used.
package com.always.library.View.widget;

import android.view.View;

/** 头部滚动辅助 */
public class HeaderScrollHelper {

    /** 提供可滚动的内部视图 */
    public interface ScrollableContainer {
        View getScrollableView();
    }
}
