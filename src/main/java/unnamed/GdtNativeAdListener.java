/*
 * Turns native express ad SDK callbacks into the app's ad events, sharing one AdData and one
 * AdLoader across all of them. A failed or empty load is logged, reported as a failure and sent to
 * the load listener's onError. A successful load stores the first view in adData, records cpm when
 * bidding, reports the return and calls onSuccess. Render results go to adData's own listener, and
 * exposure, click and close call the matching adData methods.
 */
package unnamed;

import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;

import java.util.List;

/**
 * 广点通信息流广告加载回调
 */
public final class GdtNativeAdListener implements NativeExpressAD.NativeExpressADListener {

    public final AdData adData;

    public final AdLoadListener listener;

    public final AdLoader param;

    public GdtNativeAdListener(AdData adData, AdLoadListener listener, AdLoader param) {
        this.adData = adData;
        this.listener = listener;
        this.param = param;
    }

    @Override
    public void onNoAD(AdError adError) {
        StringBuilder sb = new StringBuilder();
        sb.append("gdt ");
        sb.append(this.param.adTypeName);
        sb.append(" load error, id = ");
        sb.append(this.param.id);
        sb.append(", isBidding: ");
        sb.append(this.param.isBidding());
        sb.append(", errorCode = ");
        // A null adError prints as null for both the code and the message in this log line.
        sb.append(adError != null ? Integer.valueOf(adError.getErrorCode()) : null);
        sb.append(", errorMsg: ");
        sb.append(adError != null ? adError.getErrorMsg() : null);
        Logger.log(sb.toString(), this.param.adCode);
        AdLoader adLoader = this.param;
        // -12345 is used as the code when adError is null. The same code reaches both the failure
        // report and the listener.
        AdSdkInitializer.reportFail(adLoader, adError != null ? adError.getErrorCode() : -12345);
        AdLoadListener loadListener = this.listener;
        int errorCode = adError != null ? adError.getErrorCode() : -12345;
        String errorMsg = null;
        if (adError != null) {
            errorMsg = adError.getErrorMsg();
        }
        // The listener always receives a non-null message, which is empty when none is available.
        if (errorMsg == null) {
            errorMsg = "";
        }
        loadListener.onError(errorCode, errorMsg);
    }

    @Override
    public void onADLoaded(List<NativeExpressADView> list) {
        // An empty result counts as a failure: nothing is stored in adData and onSuccess is not
        // called.
        if (list.isEmpty()) {
            StringBuilder sb = new StringBuilder();
            sb.append("gdt ");
            sb.append(this.param.adTypeName);
            sb.append(" load suc but result is empty, id = ");
            sb.append(this.param.id);
            sb.append(" isBidding: ");
            sb.append(this.param.isBidding());
            sb.append(", signId: ");
            sb.append(this.adData.signId);
            Logger.log(sb.toString(), this.param.adCode);
            AdSdkInitializer.reportFail(this.param, -12345);
            this.listener.onError(-12345, "result is empty");
            return;
        }
        StringBuilder sb2 = new StringBuilder();
        sb2.append("gdt ");
        sb2.append(this.param.adTypeName);
        sb2.append(" load suc, id = ");
        sb2.append(this.param.id);
        sb2.append(", isBidding: ");
        sb2.append(this.param.isBidding());
        Logger.log(sb2.toString(), this.param.adCode);
        // Only the first view is kept; any further views in the list are ignored.
        NativeExpressADView nativeExpressADView = (NativeExpressADView) list.get(0);
        this.adData.adObject = nativeExpressADView;
        if (this.param.isBidding()) {
            StringBuilder sb3 = new StringBuilder();
            sb3.append("gdt ");
            sb3.append(this.param.adTypeName);
            sb3.append(" cpm: ");
            sb3.append(nativeExpressADView.getECPM());
            Logger.log(sb3.toString(), this.param.adCode);
            // The SDK eCPM is divided by 100 before it is stored, so 1500 becomes 15. Without
            // bidding, cpm is left as it was.
            this.adData.cpm = nativeExpressADView.getECPM() / 100;
        }
        // The report runs before onSuccess, so it sees adData with its view and cpm already set.
        AdSdkInitializer.reportReturn(this.param, this.adData);
        this.listener.onSuccess(this.adData);
    }

    @Override
    public void onADExposure(NativeExpressADView nativeExpressADView) {
        StringBuilder sb = new StringBuilder();
        sb.append("gdt ");
        sb.append(this.param.adTypeName);
        sb.append(" show, idBidding: ");
        sb.append(this.param.isBidding());
        sb.append(", signId: ");
        sb.append(this.adData.signId);
        Logger.log(sb.toString(), this.param.adCode);
        // Exposure updates adData through onShown; click and close below likewise call onClicked
        // and onClosed.
        this.adData.onShown();
    }

    @Override
    public void onRenderSuccess(NativeExpressADView nativeExpressADView) {
        StringBuilder sb = new StringBuilder();
        sb.append("gdt ");
        sb.append(this.param.adTypeName);
        sb.append(" render suc, isBidding: ");
        sb.append(this.param.isBidding());
        Logger.log(sb.toString(), this.param.adCode);
        AdData adData = this.adData;
        // Render success notifies adData's listener, not the load listener, so readiness is
        // reported separately from loading.
        adData.listener.onAdReady(adData);
    }

    @Override
    public void onRenderFail(NativeExpressADView nativeExpressADView) {
        StringBuilder sb = new StringBuilder();
        sb.append("gdt ");
        sb.append(this.param.adTypeName);
        sb.append(" render fail, isBidding: ");
        sb.append(this.param.isBidding());
        Logger.log(sb.toString(), this.param.adCode);
        AdData adData = this.adData;
        // Render failure passes code 0 and a fixed message.
        adData.listener.onAdFailed(adData, 0, "render fail");
    }

    @Override
    public void onADClicked(NativeExpressADView nativeExpressADView) {
        StringBuilder sb = new StringBuilder();
        sb.append("gdt ");
        sb.append(this.param.adTypeName);
        sb.append(" clicked, idBidding: ");
        sb.append(this.param.isBidding());
        Logger.log(sb.toString(), this.param.adCode);
        this.adData.onClicked();
    }

    /**
     * Leaving the application triggers no log and no adData update.
     */
    @Override
    public void onADLeftApplication(NativeExpressADView nativeExpressADView) {
    }

    @Override
    public void onADClosed(NativeExpressADView nativeExpressADView) {
        StringBuilder sb = new StringBuilder();
        sb.append("gdt ");
        sb.append(this.param.adTypeName);
        sb.append(" close, idBidding: ");
        sb.append(this.param.isBidding());
        Logger.log(sb.toString(), this.param.adCode);
        this.adData.onClosed();
    }
}
