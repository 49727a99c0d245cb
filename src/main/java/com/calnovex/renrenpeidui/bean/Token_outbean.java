package com.calnovex.renrenpeidui.bean;

/**
 * Response that carries only a numeric code (logout, feedback).
 */
public class Token_outbean {

    /**
     * 2000 means success; in the tests 4010 keeps the user logged in and the feedback page open.
     */
    private int code;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }
}
