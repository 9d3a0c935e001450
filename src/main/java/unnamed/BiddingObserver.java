/*
 * Observes one bidding stream for an AdRequest. It forwards each loaded ad to the request's
 * listener and calls the listener's onFinish once enough results have arrived or the stream fails.
 */
package unnamed;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class BiddingObserver implements Observer<Object>{

    public final AdRequest task;
    public final String tag;

    public BiddingObserver(AdRequest adRequest, String tag) {
        task = adRequest;
        this.tag = tag;
    }


    @Override
    public void onSubscribe(Disposable d) {
        task.subscription = d;
    }

    @Override
    public void onNext(Object t) {

        if (t instanceof AdData){
            AdRequest.Listener listener = task.listener;
            if (listener != null){
                listener.onAdLoadSuccess((AdData) t);
            }
        }

        // Every emission counts as one finished task, whether or not it is an ad. With progress 3,
        // the third emission triggers onFinish, and because the test is >=, each later emission
        // triggers it again.
        int onPendingDone = task.pendingCount.incrementAndGet();
        Logger2.log("bidding_log", tag + " bidding已完成任务数：" + onPendingDone);
        if (onPendingDone >= task.progress){
            AdRequest.Listener listener = task.listener;
            if (listener != null){
                listener.onFinish();
            }
        }
    }

    @Override
    public void onError(Throwable e) {
        AdRequest.Listener listener = task.listener;
        if (listener != null){
            listener.onFinish();
        }
    }

    @Override
    public void onComplete() {

    }
}
