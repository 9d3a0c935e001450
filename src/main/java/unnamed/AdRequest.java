/*
 * Holds the inputs of one ad bidding request as final fields: source id, token, category, ad type
 * items, extra data, cache flag and context. It also has mutable fields that callers fill in after
 * construction: a listener, an RxJava subscription, a progress value and a pending counter.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class AdRequest {

    public interface Listener {
        /** Every bidding source of the request has answered. */
        void onFinish();

        /**
         * Defaults to doing nothing, so an implementer only has to override onFinish.
         */
        default void onAdLoadSuccess(AdData ad) {
        }
    }

    public       Listener     listener;
    public       Disposable   subscription;
    public       int          progress;
    public       AtomicInteger    pendingCount;

    public final String               sourceId;
    public final String               token;
    public final String               category;
    public final List<BiddingAdConfig.AdTypeItem> items;
    public final String               extra;
    public final boolean              useCache;
    public final Context              context;

    public AdRequest(
            @NonNull final Context context,
            @NonNull final String         sourceId,
            final        String           category,
            final        boolean          useCache,
            final        String           token,
            final        String           extra,
            @NonNull final List<BiddingAdConfig.AdTypeItem> items
    ) {
        // The constructor sets only the final fields; listener, subscription and pendingCount stay
        // null and progress stays 0 until a caller assigns them.
        this.context  = context;
        this.sourceId   = sourceId;
        this.extra  = extra;
        this.category = category;
        this.items    = items;
        this.useCache = useCache;
        this.token  = token;
    }
}
