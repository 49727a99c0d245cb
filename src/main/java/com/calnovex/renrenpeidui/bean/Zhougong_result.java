/*
 * Maps one page of the dream list. data carries a count and the page's items, and each item has
 * only an id and a title.
 */
package com.calnovex.renrenpeidui.bean;

import java.util.List;

/**
 * One page of dreams: a numeric code, the page's items and their count.
 */
public class Zhougong_result {

    private int code;
    private Data data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data {

        /**
         * count is a public field, while list goes through accessors. Both must keep the JSON key
         * names to be filled.
         */
        public int count;
        private List<Item> list;

        public List<Item> getList() {
            return list;
        }

        public void setList(List<Item> list) {
            this.list = list;
        }

        /**
         * Just enough of an entry to show its title and refer to it by id.
         */
        public static class Item {
            public String id;
            public String title;
        }
    }
}
