/*
 * Stand-in for the ad SDK, which no registry here serves. Not the SDK: its ads are plain views
 * with the word 广告, reported through the listeners on the main thread.
 */
package com.bytedance.sdk.openadsdk;

public class CSJAdError {
    private final int code;
    private final String msg;

    public CSJAdError(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
