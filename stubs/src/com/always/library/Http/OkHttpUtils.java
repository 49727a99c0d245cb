// Stand-in for com.always.library (not served by any registry): form POSTs through one shared okhttp3 client.
package com.always.library.Http;

import com.always.library.Http.callback.GenericsCallback;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * 网络请求入口：所有请求共用一个 OkHttpClient，可用 initClient 替换（例如指向本机的服务器）。
 */
public class OkHttpUtils {
    private static OkHttpClient client = new OkHttpClient();

    public static void initClient(OkHttpClient okHttpClient) {
        client = okHttpClient;
    }

    public static OkHttpClient getClient() {
        return client;
    }

    /** 表单 POST */
    public static PostFormBuilder post() {
        return new PostFormBuilder();
    }

    public static class PostFormBuilder {
        private final Request.Builder request = new Request.Builder();
        private final FormBody.Builder form = new FormBody.Builder();

        public PostFormBuilder url(String url) {
            request.url(url);
            return this;
        }

        public PostFormBuilder addParams(String key, String value) {
            form.add(key, value);
            return this;
        }

        public PostFormBuilder addHeader(String key, String value) {
            request.addHeader(key, value);
            return this;
        }

        public RequestCall build() {
            return new RequestCall(request.post(form.build()).build());
        }
    }

    /** 建好的请求：execute 异步发出，回调在主线程 */
    public static class RequestCall {
        private final Request request;

        RequestCall(Request request) {
            this.request = request;
        }

        public void execute(GenericsCallback<?> callback) {
            client.newCall(request).enqueue(callback);
        }
    }
}
