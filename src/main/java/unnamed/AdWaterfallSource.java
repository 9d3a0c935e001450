/*
 * Drives one waterfall load for an ad slot when subscribed. With no source configs, it emits
 * LoadCompleteData and completes. Otherwise it emits a StartLoadGroupData carrying the first
 * config's cpm. It then builds one SourceLoader observable per config on the io scheduler, merges
 * them and passes the results to a GroupLoadObserver on the computation scheduler. The public
 * fields must be set before subscribe is called.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;

public class AdWaterfallSource implements ObservableSource<Object> {

    public String slotId;
    public String adPos;
    public String eventId;
    public long timeoutMillis;
    public final AtomicInteger loadCounter = new AtomicInteger(0);
    public final List<AdConfigEntry> sources = new LinkedList<>();
    public volatile int loadState = 0;
    public Observer<Object> observer;
    public boolean useCache;
    public String extraInfo;
    public HashSet<Integer> retrySourceIds;
    public Context context;

    @Override
    public void subscribe(@NonNull Observer<? super Object> observer) {
        // The observer is kept in a field, where the GroupLoadObserver, which receives this
        // instance, can reach it.
        this.observer = (Observer<Object>) observer;
        if (sources.isEmpty()) {
            this.observer.onNext(new CacheAdLoader.LoadCompleteData());
            this.observer.onComplete();
        } else {
            int firstGroup = sources.get(0).cpm;
            this.observer.onNext(new CacheAdLoader.StartLoadGroupData(firstGroup));
            List<AdConfigEntry> sourceConfigList = sources;
            int size = sourceConfigList.size();
            Observable<Object>[] observables = new Observable[size];
            for (int i = 0; i < size; i++) {
                AdConfigEntry sourceConfig = sourceConfigList.get(i);
                // A source in retrySourceIds triggers one "hierarchy" tracking event named
                // slotId_sourceName_try and is then removed from the set. A later subscribe on the
                // same set therefore reports that source again only if its id is added back.
                if (retrySourceIds != null && retrySourceIds.contains(sourceConfig.sdkId)) {
                    HashMap<String, String> params = new HashMap<>(2);
                    params.put("ex_ary[event_id]", eventId);
                    params.put("ex_ary[ad_pos]", adPos);
                    String logId = String.format(Locale.getDefault(), "%s_%s_try", slotId, AdSourceUtils.getSourceName(sourceConfig.sdkId));
                    AdSdkInitializer.Holder.instance.reporter.trackEvent("hierarchy", logId, params);
                    retrySourceIds.remove((Integer) sourceConfig.sdkId);
                }
                AdLoader loadAdParam = new AdLoader(context, sourceConfig.sdkId, slotId,
                        adPos, sourceConfig.getGroup(), sourceConfig.getId(), false);
                loadAdParam.setAdCode(eventId);
                // retryCount receives the config's cpm, the same value used as the group number at
                // the start.
                loadAdParam.retryCount = sourceConfig.cpm;
                loadAdParam.extra = extraInfo;
                loadAdParam.lastErrorCode = AdSdkInitializer.Holder.instance.getCacheTimeout(slotId);
                Observable<Object> observable = Observable.create(new SourceLoader(loadAdParam, sourceConfig, timeoutMillis, eventId))
                        .subscribeOn(Schedulers.io());
                observables[i] = observable;
            }
            // mergeArrayDelayError lets every source finish even when one fails, and any errors
            // are delivered only after all of them have ended.
            Observable.mergeArrayDelayError(observables).subscribeOn(Schedulers.io()).observeOn(Schedulers.computation())
                    .subscribe(new GroupLoadObserver(this));
        }
    }
}
