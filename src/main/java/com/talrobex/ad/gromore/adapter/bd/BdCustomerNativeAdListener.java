/*
 * Receives the network's native express load results and reports them to a BdCustomerNative
 * loader. On a non-empty result it stores the raw responses in the loader's adList, which
 * receiveBidResult later walks. It then wraps each response in a BdNativeExpressAd and reports
 * load success with those wrappers. An empty list or either error callback reports load failure
 * instead, and the remaining events are only logged.
 */
package com.talrobex.ad.gromore.adapter.bd;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.ExpressResponse;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppUtils2;

/**
 * 功能描述：百度信息流广告监听
 */

public class BdCustomerNativeAdListener implements BaiduNativeManager.ExpressAdListener {

    /**
     * The loader that receives every result; it is fixed at construction.
     */
    private final BdCustomerNative loader;

    public BdCustomerNativeAdListener(BdCustomerNative loader) {
        this.loader = loader;
    }

    @Override
    public void onNativeLoad(List<ExpressResponse> list) {
        // An empty result counts as a failure with code 4000 and message "no ad", and nothing is
        // stored on the loader.
        if (AppUtils2.isEmpty(list)) {
            BdCustomerConfig.logD("feed","load fail, code = 40000, message: list is empty");
            loader.callLoadFail(4000, "no ad");
            return;
        }
        // Stored before success is reported, so a bid result that follows the success finds the
        // responses.
        loader.adList = list;
        // Raw list holding one wrapper per response, in the same order; three responses give three
        // wrappers.
        List mediationNativeExpressAdList = new ArrayList<>();
        for (ExpressResponse ad : list) {
            BdCustomerConfig.logD("feed","load suc");
            BdNativeExpressAd ad1 = new BdNativeExpressAd(ad);
            mediationNativeExpressAdList.add(ad1);
        }
        BdCustomerConfig.logD("feed","load usc");
        loader.callLoadSuccess(mediationNativeExpressAdList);
    }

    /**
     * A closed landing page sends no callback to the loader.
     */
    @Override
    public void onLpClosed() {
        BdCustomerConfig.logD("feed","onLpClosed");

    }

    @Override
    public void onNoAd(int code, String message) {
        BdCustomerConfig.logD("feed","onNoAd, code = ",code, "mesaage: ", message);
        loader.callLoadFail(code, message);
    }

    @Override
    public void onNativeFail(int code, String message) {
        BdCustomerConfig.logD("feed","onNativeFail, code = ",code, "mesaage: ", message);
        loader.callLoadFail(code, message);
    }

    @Override
    public void onVideoDownloadSuccess() {
        BdCustomerConfig.logD("feed","onVideoDownloadSuccess");
    }

    @Override
    public void onVideoDownloadFailed() {
        BdCustomerConfig.logD("feed","onVideoDownloadFailed");
    }

}
