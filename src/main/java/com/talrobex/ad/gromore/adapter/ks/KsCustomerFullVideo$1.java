package com.talrobex.ad.gromore.adapter.ks;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsLoadManager;

import java.util.List;

import unnamed.AppUtils2;

/**
 * Load listener for one full-screen request. onFullScreenVideoResult is ignored.
 */
public class KsCustomerFullVideo$1 implements KsLoadManager.FullScreenVideoAdListener {

  public final KsCustomerFullVideo fullVideo;

  public KsCustomerFullVideo$1(KsCustomerFullVideo fullVideo) {
    this.fullVideo = fullVideo;
  }

  @Override
  public void onError(int i, String s) {
    KsCustomerConfig.logD("full_screen_video_ad", "load error, code = ", i, "message: ", s);
    fullVideo.callLoadFail(i, s);
  }

  /**
   * 全屏视频广告 加载，待渲染对象列表回调
   */
  @Override
  public void onFullScreenVideoAdLoad(@Nullable List<KsFullScreenVideoAd> list) {
    // A null or empty list fails the load with local code 40000. Otherwise only the first ad is
    // kept.
    if (AppUtils2.isEmpty(list)) {
      KsCustomerConfig.logD("full_screen_video_ad", "load error, code = 40000, message: list is null");
      fullVideo.callLoadFail(40000, "list is null");
      return;
    }
    fullVideo.mKsFullScreenVideoAd = list.get(0);
    KsCustomerConfig.logD("full_screen_video_ad", "load suc");
    if (fullVideo.isBidding()) {
      int ecpm = fullVideo.mKsFullScreenVideoAd.getECPM();
      // A negative eCPM is clamped to 0, so -5 is bid as 0.
      ecpm = ecpm < 0 ? 0 : ecpm;
      KsCustomerConfig.logD("full_screen_video_ad", "ecpm = ", ecpm);
      fullVideo.callLoadSuccess(ecpm);
    } else {
      fullVideo.callLoadSuccess();
    }
    // The interaction listener is attached only after success is reported. Events can reach the
    // loader only from here on.
    fullVideo.mKsFullScreenVideoAd.setFullScreenVideoAdInteractionListener(new KsCustomerFullVideo$1$1(this));
  }

  @Override
  public void onFullScreenVideoResult(@Nullable List<KsFullScreenVideoAd> list) {

  }
}
