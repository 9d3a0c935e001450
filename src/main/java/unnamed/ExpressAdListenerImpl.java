/*
 * Turns the callbacks of one Baidu express-ad request into calls on the caller's AdLoadListener. A
 * failure, a no-fill callback or an empty result list each logs, reports the failure code through
 * AdSdkInitializer, and calls onError with a non-null message. A non-empty list has its first
 * response wrapped and reported as returned, and then onSuccess is called.
 */
package unnamed;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.ExpressResponse;

import java.util.List;

public final class ExpressAdListenerImpl implements BaiduNativeManager.ExpressAdListener {

    public final AdLoader param;
    public final AdLoadListener listener;

    public ExpressAdListenerImpl(AdLoader param, AdLoadListener listener) {
        this.param = param;
        this.listener = listener;
    }

    /**
     * Video download and landing-page close events are ignored.
     */
    @Override
    public void onVideoDownloadSuccess() {
    }

    @Override
    public void onVideoDownloadFailed() {
    }

    @Override
    public void onNativeFail(int code, String msg) {
        GeneralAdUtilsKt.logAdEvent("bd "+param.adTypeName+" onNativeFail, id = " + param.id + ", isBidding: " + param.isBidding()
                + ", " + code + ", " + msg, param.adCode);
        AdSdkInitializer.reportFail(param, code);
        listener.onError(code, (null == msg) ? "" : msg);
    }

    @Override
    public void onNativeLoad(List<ExpressResponse> list) {
        if (list.isEmpty()){
            GeneralAdUtilsKt.logAdEvent("bd "+param.adTypeName+" load suc, but result is empty, id = "
                    + param.id + ", idBidding: " + param.isBidding(), param.adCode);
            // An empty list is treated as a failure with the fixed code -12345.
            AdSdkInitializer.reportFail(param, -12345);
            listener.onError(-12345, "result is empty");
            return;
        }
        ExpressResponse expressResponse = list.get(0);
        // Bidding requests start at 0 and take the response's ECPM level divided by 100 and
        // truncated, so "1250" gives 12; an unparsable or null level leaves 0. Other requests use
        // param.retryCount.
        int cpm = param.isBidding() ? 0 : param.retryCount;
        if (param.isBidding()){
            GeneralAdUtilsKt.logAdEvent("bd "+param.adTypeName+" cpm: " + expressResponse.getECPMLevel(), param.adCode);
            try {
                cpm = (int) (Float.parseFloat(expressResponse.getECPMLevel()) / 100);
            } catch (NumberFormatException | NullPointerException ignore){
            }
        }

        ExpressAdWrapper wrapper = new ExpressAdWrapper(expressResponse, cpm, param);
        GeneralAdUtilsKt.logAdEvent("bd "+param.adTypeName+" load suc, id = " + param.id + ", idBidding: "
                + param.isBidding() + ", signId: " + wrapper.signId, param.adCode);
        AdSdkInitializer.reportReturn(param, wrapper);
        listener.onSuccess(wrapper);

    }

    @Override
    public void onLpClosed() {
    }

    /**
     * No-fill is handled the same way as onNativeFail, including its log text.
     */
    @Override
    public void onNoAd(int code, String msg) {
        GeneralAdUtilsKt.logAdEvent("bd "+param.adTypeName+" onNativeFail, id = " + param.id + ", isBidding: " + param.isBidding()
                + ", " + code + ", " + msg, param.adCode);
        AdSdkInitializer.reportFail(param, code);
        listener.onError(code, (null == msg) ? "" : msg);
    }
}
