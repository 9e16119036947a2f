/*
 * Stand-in for the ad SDK, which no registry here serves. Not the SDK: its ads are plain views
 * with the word 广告, reported through the listeners on the main thread.
 */
package com.bytedance.sdk.openadsdk;

public enum TTAdLoadType {
    LOAD
}
