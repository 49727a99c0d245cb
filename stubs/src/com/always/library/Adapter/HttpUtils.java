// Stand-in for com.always.library (not served by any registry): plain GET requests returning the body as text.
package com.always.library.Adapter;

import android.os.Handler;
import android.os.Looper;

import com.always.library.Http.OkHttpUtils;
import com.always.library.Utils.LogUtils;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

/**
 * GET 请求，走 OkHttpUtils 的共用客户端；响应体在主线程交给 onSuccess，失败只记日志。
 */
public class HttpUtils {

    public interface HttpCallback {
        void onSuccess(String data);
    }

    public void get(String url, HttpCallback callback) {
        OkHttpUtils.getClient().newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtils.e("HttpUtils", url + " " + e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String data = response.body().string();
                new Handler(Looper.getMainLooper()).post(() -> callback.onSuccess(data));
            }
        });
    }
}
