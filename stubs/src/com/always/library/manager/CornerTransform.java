// Stand-in for com.always.library (not served by any registry): rounded corners, some of them left square.
package com.always.library.manager;

import android.content.Context;

/**
 * 圆角变换（半径以 dp 计），setExceptCorner 指定的角保持直角。
 */
public class CornerTransform extends GlideRoundTransform {

    public CornerTransform(Context context, float radius) {
        super(context, radius);
    }

    /** 为 true 的角不变圆 */
    public void setExceptCorner(boolean leftTop, boolean rightTop, boolean leftBottom, boolean rightBottom) {
        square[0] = leftTop;
        square[1] = rightTop;
        square[2] = leftBottom;
        square[3] = rightBottom;
    }
}
