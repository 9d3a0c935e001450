/*
 * Adapts Ks feed ads to the GroMore custom native loader. load passes the context and AdSlot to a
 * KsNativeLoadTask through ThreadUtils. FeedLoadListener then wraps every returned KsFeedAd in a
 * KsNativeExpressAd built from that same context and slot. It sets a clamped bidding price on each
 * ad when bidding and reports the whole list in one call. Nothing is stored on the loader itself.
 */
package com.talrobex.ad.gromore.adapter.ks;

import android.content.Context;

import androidx.annotation.Nullable;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.native_ad.MediationCustomNativeAd;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.native_ad.MediationCustomNativeLoader;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomServiceConfig;
import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsLoadManager;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppUtils2;
import unnamed.KsNativeLoadTask;
import unnamed.ThreadUtils;

public class KsCustomerNative extends MediationCustomNativeLoader {

  public boolean isBidding() {
    return getBiddingType() == 1;
  }

  @Override
  public void load(Context context, AdSlot adSlot, MediationCustomServiceConfig mediationCustomServiceConfig) {
    ThreadUtils.execute(new KsNativeLoadTask(this, mediationCustomServiceConfig, context, adSlot));
  }

  public static class FeedLoadListener implements KsLoadManager.FeedAdListener {

    public final KsCustomerNative nativeLoader;

    /**
     * Kept so that each wrapped ad is built with the context and slot of the request that started
     * this load.
     */
    public final Context context;

    public final AdSlot adSlot;

    public FeedLoadListener(KsCustomerNative nativeLoader, Context context, AdSlot adSlot) {
      this.nativeLoader = nativeLoader;
      this.context = context;
      this.adSlot = adSlot;
    }

    @Override
    public void onError(int i, String s) {
      KsCustomerConfig.logD("feed", "load error. code = ", i, "message: ", s);
      nativeLoader.callLoadFail(i, s);
    }

    @Override
    public void onFeedAdLoad(@Nullable List<KsFeedAd> list) {
      // A null or empty list fails with code 40000, and no ads are reported.
      if (AppUtils2.isEmpty(list)) {
        KsCustomerConfig.logD("feed", "load error. code = 40000, message: list is empty");
        nativeLoader.callLoadFail(40000, "list is empty");
        return;
      }

      ArrayList<MediationCustomNativeAd> ads = new ArrayList<>();
      for (KsFeedAd feedAd : list) {
        KsCustomerConfig.logD("feed", "load suc");
        MediationCustomNativeAd nativeAd = new KsNativeExpressAd(feedAd, context, adSlot);
        // The price is set on each ad rather than on the loader; for example, eCPMs of 50 and -1
        // become prices 50 and 0.
        if (nativeLoader.isBidding()) {
          int ecpm = feedAd.getECPM();
          ecpm = ecpm < 0 ? 0 : ecpm;
          KsCustomerConfig.logD("feed", "ecpm = ", ecpm);
          nativeAd.setBiddingPrice(ecpm);
        }
        ads.add(nativeAd);
      }
      KsCustomerConfig.logD("feed", "load suc");
      // All wrapped ads go out in one success call, in the order of the SDK's list.
      nativeLoader.callLoadSuccess(ads);
    }
  }
}
