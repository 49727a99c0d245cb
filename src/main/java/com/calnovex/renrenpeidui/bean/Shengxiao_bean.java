package com.calnovex.renrenpeidui.bean;

import java.io.Serializable;

/**
 * Pairing response (生肖, 血型, 星座): a numeric code, a message and one DataBean payload.
 */
public class Shengxiao_bean {

    private int code;
    private String msg;
    private DataBean data;

    /**
     * 2000 means success; the pairing screens ignore every other code.
     */
    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * The two paired names, a short verdict and the full text; passed on as a Serializable extra.
     */
    public static class DataBean implements Serializable {

        /**
         * Every field must stay serializable for the intent extra; Strings are.
         */
        private String t1;
        private String t2;
        private String shorttxt;
        private String content;

        public String getT1() {
            return t1;
        }

        public void setT1(String t1) {
            this.t1 = t1;
        }

        public String getT2() {
            return t2;
        }

        public void setT2(String t2) {
            this.t2 = t2;
        }

        public String getShorttxt() {
            return shorttxt;
        }

        public void setShorttxt(String shorttxt) {
            this.shorttxt = shorttxt;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
