// Stand-in for com.always.library (not served by any registry): Glide 3 transformation rounding a picture's corners.
package com.always.library.manager;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.util.Arrays;

/**
 * 圆角变换，半径以 dp 计；半径为 0 时原图不变。
 */
public class GlideRoundTransform extends BitmapTransformation {
    /** 半径（像素） */
    private final float radius;
    /** 保持直角的角：左上、右上、左下、右下 */
    protected final boolean[] square = new boolean[4];

    public GlideRoundTransform(Context context, int radiusDp) {
        this(context, (float) radiusDp);
    }

    GlideRoundTransform(Context context, float radiusDp) {
        super(context);
        radius = radiusDp * context.getResources().getDisplayMetrics().density;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        if (radius <= 0) {
            return toTransform;
        }
        int w = toTransform.getWidth();
        int h = toTransform.getHeight();
        Bitmap result = pool.get(w, h, Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        canvas.drawRoundRect(new RectF(0, 0, w, h), radius, radius, paint);
        // 直角的角再补画一个方块
        RectF[] corners = {new RectF(0, 0, radius, radius), new RectF(w - radius, 0, w, radius),
                new RectF(0, h - radius, radius, h), new RectF(w - radius, h - radius, w, h)};
        for (int i = 0; i < 4; i++) {
            if (square[i]) {
                canvas.drawRect(corners[i], paint);
            }
        }
        return result;
    }

    @Override
    public String getId() {
        return getClass().getName() + radius + Arrays.toString(square);
    }
}
