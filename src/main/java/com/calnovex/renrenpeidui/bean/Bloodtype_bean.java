package com.calnovex.renrenpeidui.bean;

/**
 * Response read only for its numeric code.
 */
public class Bloodtype_bean {

    /**
     * The only field, so the rest of the response is not kept.
     */
    private int code;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }
}
