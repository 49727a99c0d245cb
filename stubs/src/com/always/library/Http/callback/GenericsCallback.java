// Stand-in for com.always.library (not served by any registry): reads a JSON reply into the caller's bean.
package com.always.library.Http.callback;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 响应体用 fastjson 读成子类的类型参数 T，在主线程交给 onResponse；请求失败或读不出时交给 onError。id 恒为 0。
 */
public abstract class GenericsCallback<T> implements Callback {

    public abstract void onResponse(T response, int id);

    public abstract void onError(Call call, Exception e, int id);

    @Override
    public void onFailure(Call call, IOException e) {
        fail(call, e);
    }

    @Override
    public void onResponse(Call call, Response response) {
        try (ResponseBody body = response.body()) {
            Type type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
            T bean = JSON.parseObject(body.string(), type);
            if (bean == null) {
                throw new IOException("empty body");
            }
            new Handler(Looper.getMainLooper()).post(() -> onResponse(bean, 0));
        } catch (Exception e) {
            fail(call, e);
        }
    }

    private void fail(Call call, Exception e) {
        new Handler(Looper.getMainLooper()).post(() -> onError(call, e, 0));
    }
}
