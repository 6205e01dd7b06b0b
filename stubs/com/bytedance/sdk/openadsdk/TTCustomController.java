// Stand-in for the ad SDK's custom controller: the app tells the SDK its device id.
package com.bytedance.sdk.openadsdk;

public abstract class TTCustomController {

    public abstract String getDevOaid();
}
