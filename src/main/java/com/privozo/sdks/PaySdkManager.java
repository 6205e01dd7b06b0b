/*
 * Handles pay requests from Unity: payByProduct parses the JSON product description into
 * ProductInfo and reports PaySucc on the PayEvent channel, passing the request string back
 * unchanged as extend. The lifecycle hooks called by SdkManager do nothing.
 */
package com.privozo.sdks;

import android.content.Intent;
import android.os.Bundle;

import com.alibaba.fastjson.JSON;

public class PaySdkManager {

    public static final int PaySucc = 1;
    public static final int PayFail = 2;

    public void onCreate(Bundle savedInstanceState) {
    }

    public void payByProduct(String info) {
        // Malformed JSON makes fastjson throw here, so no pay event is sent in that case.
        ProductInfo mProductInfo = JSON.parseObject(info, ProductInfo.class);
        SdkManager.sdkManager.onUnitySendMessage(SdkManager.PayEvent, PaySucc, info);
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }

    public void onNewIntent(Intent intent) {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }


    class ProductInfo
    {
        public String productId;
        public String productName;
        public String productPrice;
        public String productDes;
        public int    payType;
        public String transNo;
        public String accessKey;
    }

}
