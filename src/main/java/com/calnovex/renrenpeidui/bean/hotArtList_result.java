package com.calnovex.renrenpeidui.bean;

import java.util.List;

/**
 * Hot article list response: a numeric code and the articles.
 */
public class hotArtList_result {

    private int code;
    private List<Data> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<Data> getData() {
        return data;
    }

    public void setData(List<Data> data) {
        this.data = data;
    }

    /**
     * One article; only the first thumbnail is shown.
     */
    public static class Data {
        public String id;
        public String title;
        public int readNum;
        /**
         * Only index 0 is shown, so an empty array leaves no picture to show.
         */
        public String[] thumbnail;
    }
}
