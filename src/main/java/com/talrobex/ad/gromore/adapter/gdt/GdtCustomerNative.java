/*
 * Loads GDT native ads in template-render mode for the mediation layer. load runs on the main
 * thread, rejects self-render and any other mode, builds a NativeExpressAD with a listener, and
 * requests one ad, adding the result of getAdm under server bidding. On success each
 * NativeExpressADView is wrapped in a GdtNativeExpressAd, priced under client bidding, and
 * recorded in the listener's map, so later click, exposure, render and close callbacks, which only
 * name the view, reach the matching wrapper. The raw views are also kept in adList so
 * receiveBidResult can send a win or loss notice to each once the auction ends.
 */
package com.talrobex.ad.gromore.adapter.gdt;

import android.content.Context;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.native_ad.MediationCustomNativeAd;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.native_ad.MediationCustomNativeLoader;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomServiceConfig;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.pi.IBidding;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.AppUtils2;
import unnamed.ThreadUtils;

public class GdtCustomerNative extends MediationCustomNativeLoader {

    /**
     * Holds the list from the latest successful load; while it is null or empty, receiveBidResult
     * sends nothing.
     */
    List<NativeExpressADView> adList;

    /**
     * Bidding type 1 is client bidding: each view's ECPM becomes its wrapper's price when the load
     * succeeds.
     */
    public boolean isBidding() {
        //返回true表示是bidding广告，false表示非bidding广告
        return getBiddingType() == 1;
    }

    /**
     * Bidding type 2 is server bidding: load passes the result of getAdm to the NativeExpressAD
     * constructor.
     */
    public boolean isServerBidding() {
        return getBiddingType() == 2;
    }

    @Override
    public void load(final Context context, final AdSlot adSlot, final MediationCustomServiceConfig serviceConfig) {
        ThreadUtils.runOnMainThread(() -> {
            if (isNativeAd()) {
                // 当前为非模版渲染方式，不应该出现
                GdtCustomerConfig.logD("feed", "自渲染，不应该出现");
                callLoadFail(40000, "不支持自渲染");
                return;
            }

            if (isExpressRender()) {
                // 当前为模版渲染方式，此处应返回NativeExpressADView的集合
                GdtCustomerConfig.logD("feed", "模版");
                NativeExpressAD.NativeExpressADListener adViewListener = new NativeExpressAD.NativeExpressADListener() {

                    // Each load call builds a new listener and so a new map from view to wrapper;
                    // a callback for a view that is not mapped, or whose mapping was removed on
                    // close, does nothing.
                    private final Map mListenerMap = new HashMap(4);

                    @Override
                    public void onADClicked(NativeExpressADView nativeExpressADView) {
                        GdtCustomerConfig.logD("feed", "onADClicked");
                        GdtNativeExpressAd expressAd = (GdtNativeExpressAd) (mListenerMap.get(nativeExpressADView));
                        if (expressAd != null) {
                            expressAd.callAdClick();
                        }
                    }

                    @Override
                    public void onADClosed(NativeExpressADView nativeExpressADView) {
                        GdtCustomerConfig.logD("feed", "onADClosed");
                        GdtNativeExpressAd expressAd = (GdtNativeExpressAd) (mListenerMap.get(nativeExpressADView));
                        if (expressAd != null) {
                            // Closing destroys the wrapper and removes the mapping, so any later
                            // event for that view is ignored.
                            expressAd.onDestroy();
                        }
                        mListenerMap.remove(nativeExpressADView);
                    }

                    @Override
                    public void onADExposure(NativeExpressADView nativeExpressADView) {
                        GdtCustomerConfig.logD("feed", "onADExposure");
                        GdtNativeExpressAd expressAd = (GdtNativeExpressAd) (mListenerMap.get(nativeExpressADView));
                        if (expressAd != null) {
                            expressAd.callAdShow();
                        }
                    }

                    @Override
                    public void onADLeftApplication(NativeExpressADView nativeExpressADView) {
                        GdtCustomerConfig.logD("feed", "onADLeftApplication");
                    }

                    @Override
                    public void onADLoaded(List<NativeExpressADView> list) {
                        // A null or empty list is reported as a load failure with code 4000.
                        if (list == null || list.isEmpty()) {
                            GdtCustomerConfig.logD("feed", "load fail, list is empty");
                            callLoadFail(4000, "no ad");
                            return;
                        }

                        // The raw views are kept because bid notifications are sent to them, not
                        // to the wrappers.
                        adList = list;

                        // 此处应该关联NativeExpressADView和NativeExpressMediationAdAdapter的关系，并以集合的形式返回
                        List<MediationCustomNativeAd> customNativeExpressAdList = new ArrayList<>();

                        for (NativeExpressADView expressADView : list) {
                            // 需要new出一个GdtNativeExpressAd，关联的是expressADView
                            GdtCustomerConfig.logD("feed", "load suc");
                            GdtNativeExpressAd nativeExpressAd = new GdtNativeExpressAd(
                                    expressADView, adSlot);
                            // Under client bidding a negative ECPM is clamped, so -1 becomes 0
                            // while 850 stays 850.
                            if (isBidding()) {
                                double ecpm = expressADView.getECPM();
                                if (ecpm < 0) {
                                    ecpm = 0;
                                }
                                GdtCustomerConfig.logD("feed", "ecpm=", ecpm);
                                nativeExpressAd.setBiddingPrice(ecpm);
                            }
                            // The wrapper is mapped before callLoadSuccess so callbacks arriving
                            // after delivery can find it.
                            mListenerMap.put(expressADView, nativeExpressAd);
                            customNativeExpressAdList.add(nativeExpressAd);
                        }
                        GdtCustomerConfig.logD("feed", "load suc");
                        callLoadSuccess(customNativeExpressAdList);
                    }

                    @Override
                    public void onNoAD(AdError adError) {
                        // 加载失败，回调错误码和错误信息
                        if (adError != null) {
                            // The SDK's own error code and message are passed through unchanged.
                            GdtCustomerConfig.logD("feed", "load error. code = ", adError.getErrorCode(), "message: ", adError.getErrorMsg());
                            callLoadFail(adError.getErrorCode(), adError.getErrorMsg());
                        } else {
                            GdtCustomerConfig.logD("feed", "load error. code = ", 40000, "message: no ad");
                            callLoadFail(4000, "no ad");
                        }
                    }

                    @Override
                    public void onRenderFail(NativeExpressADView nativeExpressADView) {
                        GdtCustomerConfig.logD("feed", "onRenderFail");
                        GdtNativeExpressAd expressAd = (GdtNativeExpressAd) (mListenerMap.get(nativeExpressADView));
                        if (expressAd != null) {
                            // Every render failure is reported with the fixed code 40003.
                            expressAd.callRenderFail(nativeExpressADView, 40003, "render fail");
                        }
                    }

                    @Override
                    public void onRenderSuccess(NativeExpressADView nativeExpressADView) {
                        GdtCustomerConfig.logD("feed", "onRenderSuccess");
                        GdtNativeExpressAd expressAd = (GdtNativeExpressAd) (mListenerMap.get(nativeExpressADView));
                        if (expressAd != null) {
                            // The fixed values -1 and -2 are passed as width and height instead of
                            // measured sizes.
                            expressAd.callRenderSuccess(-1, -2);
                        }
                    }
                };
                NativeExpressAD ad;
                // Only server bidding uses the constructor that also takes the result of getAdm;
                // other modes load with the slot ID alone.
                if (isServerBidding()) {
                    ad = new NativeExpressAD(context, getAdSize(adSlot), serviceConfig.getADNNetworkSlotId(), adViewListener, getAdm());
                } else {
                    ad = new NativeExpressAD(context, getAdSize(adSlot), serviceConfig.getADNNetworkSlotId(), adViewListener);
                }


                // Requests a single ad; results arrive in onADLoaded or onNoAD.
                ad.loadAD(1);
            } else {
                // 其他类型，不支持
                GdtCustomerConfig.logD("feed", "其他类型，不支持，不应该出现");
                callLoadFail(40000, "其他类型，不支持");
            }
        });
    }
	
	
    @Override
    public void receiveBidResult(boolean win, double winnerPrice, int loseReason, Map<String, Object> extraInfo) {
        // Nothing is sent if no load has succeeded or the last list was empty.
        if (!AppUtils2.isEmpty(adList)) {
            int lossReason = 10001;
            // Mediation reason 1 is passed on as 1 and reason 2 becomes 10086; any other value
            // becomes 10001.
            switch (loseReason) {
                case 1:
                    lossReason = 1;
                    break;
                case 2:
                    lossReason = 10086;
                    break;
                default:
                    lossReason = 10001;
            }
            // Every view from the last load gets the same win or loss notice.
            for (NativeExpressADView nativeExpressADView : adList) {
                IBidding bidding = nativeExpressADView;
                if (bidding != null) {
                    if (win) {
                        GdtCustomerConfig.logD("feed", "sendWinNotification");
                        // 曝光比价 类型的竞胜通知 实例代码如下：
                        HashMap m = new HashMap<String, Object>(4);
                        m.put("expectCostPrice", winnerPrice);    //expectCostPrice为[竞胜出价]
                        m.put("highestLossPrice", -1);        //highestLossPrice为[次高出价] 无法获得传-1
                        bidding.sendWinNotification(m);
                    } else {
                        GdtCustomerConfig.logD("feed", "sendLossNotification");
                        // 曝光比价 类型 竞败通知 实例代码如下：
                        HashMap m = new HashMap<String, Object>(4);
                        m.put("winPrice", winnerPrice);    //winPrice为[竞胜出价]
                        m.put("lossReason", lossReason);        //竞败原因
                        // The network ID in a loss notice is always 2.
                        m.put("adnId", 2);
                        bidding.sendLossNotification(m);
                    }
                }
            }

        }
    }

    /**
     * Uses full width and automatic height unless the slot gives a positive accepted image width;
     * a width of 600 gives ADSize(600, AUTO_HEIGHT), while 0 keeps full width.
     */
    private ADSize getAdSize(AdSlot adSlot) {
        ADSize adSize = new ADSize(ADSize.FULL_WIDTH, ADSize.AUTO_HEIGHT);
        if (adSlot.getImgAcceptedWidth() > 0) {
            adSize = new ADSize(adSlot.getImgAcceptedWidth(), ADSize.AUTO_HEIGHT);
        }
        return adSize;
    }
}
