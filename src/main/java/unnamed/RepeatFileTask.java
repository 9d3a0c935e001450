package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import clear.sdk.api.i.repeatfileclear.RepeatFileClear;
import clear.sdk.api.i.repeatfileclear.RepeatFileGroup;
import clear.sdk.api.i.repeatfileclear.RepeatFileInfo;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * One repeat-file session: the scan (groups of files with the same content), the recommended
 * copies (safe to delete), the selection and the clean.
 */
public class RepeatFileTask {

    public static class SelectionSummary {
        public int selectedCount;
        public long selectedSize;
        public long reclaimableSize;
        public long totalSize;
        public int copyCount;
        public int selectedGroups;
    }

    public static class ScanProgress {
        public final int progress;

        public ScanProgress(int progress) {
            this.progress = progress;
        }
    }

    public static class SelectState {
        /** Every recommended copy is selected. */
        public boolean allSelected;
    }

    /** Result of the last clean. */
    public class ScanResult {
        public int count;
        public long size;

        public boolean isRunning() {
            return repeatFileClear.isClearing();
        }
    }

    public final RepeatFileClear repeatFileClear;
    public List<RepeatFileGroup> groups = new ArrayList<>();
    /** Groups holding at least one recommended copy. */
    public List<RepeatFileGroup> repeatGroups = new ArrayList<>();
    /** The recommended copies with the size of their group. */
    public List<RepeatFileWrapper> wrappers = new ArrayList<>();
    public final ProgressStats stats = new ProgressStats();
    public final SelectState selectState = new SelectState();
    public final ScanResult scanResult = new ScanResult();
    public SelectionSummary summary = new SelectionSummary();
    public volatile boolean isBusy;
    public boolean cleanStarted;
    public int clearOption = RepeatFileClear.OPTION_KEEP_ONE;

    public RepeatFileTask(Context context) {
        repeatFileClear = new RepeatFileClear(context.getApplicationContext());
    }

    /** Scans storage (subscribe off the main thread); completes when the groups are in. */
    public Observable<ScanProgress> scan() {
        return Observable.create(new ObservableOnSubscribe<ScanProgress>() {
            @Override
            public void subscribe(ObservableEmitter<ScanProgress> emitter) {
                isBusy = true;
                try {
                    emitter.onNext(new ScanProgress(10));
                    List<RepeatFileGroup> found = repeatFileClear.scan();
                    emitter.onNext(new ScanProgress(90));
                    setGroups(found);
                    emitter.onNext(new ScanProgress(100));
                } finally {
                    isBusy = false;
                }
                emitter.onComplete();
            }
        });
    }

    public synchronized void setGroups(List<RepeatFileGroup> found) {
        groups = new ArrayList<>(found);
        repeatGroups = new ArrayList<>();
        wrappers = new ArrayList<>();
        for (RepeatFileGroup group : groups) {
            boolean recommended = false;
            for (RepeatFileInfo file : group.repeatFileList) {
                if (file.clearType == 2) {
                    wrappers.add(new RepeatFileWrapper(file, group.repeatFileList.size()));
                    recommended = true;
                }
            }
            if (recommended) {
                repeatGroups.add(group);
            }
        }
        summary = RepeatFileUtils.summarize(groups);
        updateStats();
    }

    /** Recomputes the selection after any change of isSelected. */
    public synchronized void updateStats() {
        SelectionSummary now = RepeatFileUtils.summarize(groups);
        stats.selectedCount = now.selectedCount;
        stats.selectedSize = now.selectedSize;
        stats.reclaimableSize = now.reclaimableSize;
        stats.copyCount = now.copyCount;
        stats.doneCount = now.selectedCount;
        stats.bytesDone = now.selectedSize;
        stats.failedCount = now.selectedGroups;
        boolean all = !wrappers.isEmpty();
        for (RepeatFileWrapper wrapper : wrappers) {
            all &= wrapper.fileInfo.isSelected;
        }
        selectState.allSelected = all;
    }

    /** After a clean: the groups drop what was deleted, and groups left with one file go. */
    public synchronized void removeDeleted(ProgressHolder result) {
        scanResult.count += result.count;
        scanResult.size += result.size;
        Iterator<RepeatFileGroup> it = groups.iterator();
        while (it.hasNext()) {
            RepeatFileGroup group = it.next();
            Iterator<RepeatFileInfo> files = group.repeatFileList.iterator();
            while (files.hasNext()) {
                if (!new java.io.File(files.next().path).exists()) {
                    files.remove();
                }
            }
            if (group.repeatFileList.size() < 2) {
                it.remove();
            }
        }
        setGroups(groups);
    }
}
