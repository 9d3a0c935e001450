/*
 * Collects load results from a group of ad sources, counting each item and forwarding failures,
 * timeouts and ads to the group's observer, then signalling completion once every source has
 * reported.
 */
package unnamed;

import androidx.annotation.NonNull;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class GroupLoadObserver implements Observer<Object> {
    public final AdWaterfallSource group;
    public GroupLoadObserver(AdWaterfallSource group) {
        this.group =group;
    }

    @Override
    public void onSubscribe(@NonNull Disposable d) {

    }

    @Override
    public void onNext(@NonNull Object o) {
        // Counted before forwarding, and every item type counts, even one that is not forwarded.
        group.loadCounter.incrementAndGet();
        if (o instanceof CacheAdLoader.LoadFailData) {
            group.observer.onNext(o);
        } else if (o instanceof CacheAdLoader.TimeOutData) {
            group.observer.onNext(o);
        } else if(o instanceof AdData){
            group.observer.onNext(o);
        }

        // Equality fires once the count reaches the number of sources, e.g. on the third item from
        // three sources; upstream errors and completion are ignored and never count.
        if (group.loadCounter.get() == group.sources.size()) {
            Logger2.log("ad_cache", group.eventId + ": " +
                    group.loadState + "组已加载完成");
            group.observer.onNext(new CacheAdLoader.LoadCompleteData());
            group.observer.onComplete();
        }
    }

    @Override
    public void onError(@NonNull Throwable e) {

    }

    @Override
    public void onComplete() {

    }
}
