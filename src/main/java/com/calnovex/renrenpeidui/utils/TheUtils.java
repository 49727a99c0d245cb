/*
 * Shared helpers for Glide image loading, a small per-key file cache, and the app's version name.
 * The cache stores each key as its own file under getRootFilePath: huanCun overwrites that file
 * with a string, and getHuanCun reads it back. getHuanCun returns an empty string when the file is
 * missing or unreadable. The image loaders use a default image as both placeholder and error
 * image, and differ in the scaling and corner transforms they apply.
 */
package com.calnovex.renrenpeidui.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.widget.ImageView;

import com.always.library.manager.CornerTransform;
import com.always.library.manager.GlideRoundTransform;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.calnovex.renrenpeidui.R;
import com.calnovex.renrenpeidui.view.CircleImageView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import org.apache.http.util.EncodingUtils;

/**
 * 自定义工具类
 */
public class TheUtils {

    /**
     * 设置圆角的图片
     */
    public static void load_FitCenter_Image(Context context, String url, ImageView imageView, int n) {
        // Scales the image to fit inside the view before rounding corners with radius n, so the
        // whole image stays visible.
        Glide.with(context).load(url)
                .crossFade()
                .error(R.mipmap.default_img)//出错显示的图片
                .placeholder(R.mipmap.default_img)//加载的默认的图片
                .dontAnimate()
                .transform(new FitCenter(context), new GlideRoundTransform(context, n))
                .into(imageView);
    }

    /**
     * 获取圆角图片
     */
    public static void loadRound_CenterCrop_Image(Context context, String url, ImageView imageView, int n) {
        // Center-crops the image to fill the view, then rounds corners with radius n.
        Glide.with(context).load(url).crossFade()
                .error(R.mipmap.default_img)//出错显示的图片
                .placeholder(R.mipmap.default_img)//加载的默认的图片
                .dontAnimate()
                .transform(new CenterCrop(context), new GlideRoundTransform(context, n))
                .into(imageView);
    }
    public static void load_Image(Context context, String url, ImageView imageView, int n) {
        CornerTransform transformation = new CornerTransform(context, n);
        transformation.setExceptCorner(false, false, true, true);
        // Loads as a bitmap and skips the memory cache, so each call decodes again instead of
        // reusing a copy held in memory.
        Glide.with(context).load(url).asBitmap()
                .skipMemoryCache(true)//不使用缓存
                .error(R.mipmap.default_img)//出错显示的图片
                .placeholder(R.mipmap.default_img)//加载的默认的图片
                .dontAnimate()
                .transform(new CenterCrop(context), transformation)
                .into(imageView);
    }

    /**
     * Used for avatars; shows the default_heder image while loading and on error.
     */
    public static void loadCircleImageView(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url)
                .crossFade()
                .error(R.mipmap.default_heder)//出错显示的图片
                .placeholder(R.mipmap.default_heder)//加载的默认的图片
                .dontAnimate()
                .transform(new CircleImageView(context))
                .into(imageView);
    }

    /**
     * 功能描述：存储数据（覆盖写入）
     *
     * @param data     数据
     * @param filename 文件名
     */

    @SuppressLint("SdCardPath")
    public static void huanCun(Context context, String data, String filename) {
        // The key is the file name, so each key has its own file and every key must be a valid
        // file name.
        File f = new File(getRootFilePath(context), "/" + filename);
        if (!f.exists()) {
            // mkdirs on this subdirectory also creates the cache root, which createNewFile needs
            // as the file's parent.
            File cc = new File(getRootFilePath(context), "caricature");
            cc.mkdirs();
        }
        try {
            f.createNewFile();
        } catch (IOException e1) {
            e1.printStackTrace();
        }
        OutputStream output = null;
        try {
            // Opening with append set to false truncates the file, so each call replaces the
            // previous value.
            output = new FileOutputStream(f, false);
            byte[] buffer = data.getBytes();
            output.write(buffer);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (output != null) {
                try {
                    output.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

    }

    /**
     * 存储根目录
     *
     * @return
     */
    public static String getRootFilePath(Context context) {
        // Cache files live in the app's internal files directory, so clearing the app's data
        // removes them.
        String app_file = context.getFilesDir() + "/data/" +
                "/xiusehuancun";
        return app_file;
    }

    /**
     * 获取缓存
     *
     * @return
     */
    public static String getHuanCun(Context context, String file) {
        File dd = new File(getRootFilePath(context), "/" + file);
        String res = "";
        FileInputStream fis = null;
        if (dd.exists()) {
            try {
                fis = new FileInputStream(dd);
                // available() is taken as the full size of this small local file, so one read
                // fills the buffer; the bytes are then decoded as UTF-8.
                int length = fis.available();
                byte[] buffer = new byte[length];
                fis.read(buffer);
                res = EncodingUtils.getString(buffer, "UTF-8");
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    if (fis != null)
                        fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Never null, so callers such as the login checks can call equals on the result directly.
        return res;
    }
    /**
     * 获取当前版本号
     */
    public static String packageName(Context context) {
        //获取packagemanager的实例
        String version = null;
        PackageManager packageManager = context.getPackageManager();
        //getPackageName()是你当前类的包名，0代表是获取版本信息
        PackageInfo packInfo;
        try {
            // Flag 0 asks for no extra package details. Only versionName is read, and null is
            // returned if the lookup fails.
            packInfo = packageManager.getPackageInfo(context.getPackageName(),0);
            version = packInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return version;
    }
}
