/*
 * Merges a big-file list and a useless-file list into the shared ScanResultStore. Useless entries
 * whose path matches a big file are removed first. The store is then cleared and refilled under
 * the ScanResultStore class lock, notifyChanged is called, and the result is always true.
 */
package unnamed;

import android.text.TextUtils;

import io.reactivex.functions.BiFunction;

import java.util.Iterator;
import java.util.List;

public class ResultMerger implements BiFunction {
    public final ScanResultStore resultStore;

    public ResultMerger(ScanResultStore store) {
        this.resultStore = store;
    }

    @Override
    public Object apply(Object o, Object o1) throws Exception {
        List bigFiles = (List) o;
        List uselessFiles = (List) o1;
        List useless;
        List big;
        if(!AppUtils2.isEmpty(bigFiles) && !AppUtils2.isEmpty(uselessFiles)) {
            // Matching runs only when both lists are non-empty; the caller's useless list is
            // changed in place.
            Iterator iterator = bigFiles.iterator();
            while(true) {
                while(iterator.hasNext()) {
                    FileItem bigFile = (FileItem) iterator.next();
                    // A big file of type 0 never removes anything, and neither can a useless entry
                    // of type 0; only nonzero types with equal paths match.
                    if (bigFile.type == 0) {
                        continue;
                    }
                    // Walking backwards keeps the indexes valid while removing. For example, paths
                    // [x, y, x] checked against big path x lose index 2 and then index 0, leaving
                    // [y].
                    for(int i = uselessFiles.size() - 1; i >= 0; --i) {
                        int uselessType = ((FileItem) uselessFiles.get(i)).type;
                        if (uselessType != 0 && TextUtils.equals(bigFile.file.path, ((FileItem) uselessFiles.get(i)).file.path)) {
                            uselessFiles.remove(i);
                        }
                    }
                }
                useless = uselessFiles;
                big = bigFiles;
                break;
            }
        } else {
            useless = uselessFiles;
            big = bigFiles;
        }
        // The class-level lock covers clearing, refilling and notifying as one step.
        synchronized (ScanResultStore.class) {
            resultStore.items.clear();
            if(useless != null && useless.size() > 1) {
                resultStore.items.addAll(useless);
            }
            if(!AppUtils2.isEmpty(big)) {
                resultStore.items.addAll(big);
            }
            ScanResultStore.notifyChanged(resultStore);
            return true;
        }
    }
}
