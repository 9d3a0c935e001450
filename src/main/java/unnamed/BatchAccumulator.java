/*
 * Reducer that gathers AdInfo entries into a list, uploads each full or final batch, and hands
 * back a fresh list after every upload.
 */
package unnamed;

import java.util.ArrayList;

public final class BatchAccumulator implements Reducer {
    public final AdInfo lastEntry;

    // Uploads the batch once it holds more than four entries or the last entry was added
    @Override
    public final Object apply(Object item, Object accumulated) {
        AdInfo last = (AdInfo) this.lastEntry;
        AdInfo entry = (AdInfo) item;
        ArrayList arrayList = (ArrayList) accumulated;
        arrayList.add(entry);
        if (arrayList.size() > 4) {
            AdStatsUploader.upload(null, AdRuntime.current, arrayList);
            accumulated = new ArrayList();
        } else {
            // This is a reference comparison. With seven entries whose seventh is lastEntry, a
            // batch of five uploads first, then the remaining two when the seventh arrives.
            if (entry == last) {
                AdStatsUploader.upload(null, AdRuntime.current, arrayList);
                accumulated = new ArrayList();
            }
        }
        return accumulated;
    }

    public BatchAccumulator(AdInfo adInfo) {
        this.lastEntry = adInfo;
    }
}
