// Stand-in for the bytedance ad SDK's load types.
package com.bytedance.sdk.openadsdk;

public enum TTAdLoadType {
    LOAD
}
