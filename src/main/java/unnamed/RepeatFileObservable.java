package unnamed;

import android.util.Pair;

import clear.sdk.api.i.repeatfileclear.ICallbackRepeatFileClear;
import clear.sdk.api.i.repeatfileclear.RepeatFileGroup;
import clear.sdk.api.i.repeatfileclear.RepeatFileInfo;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Cancellable;

import java.util.ArrayList;
import java.util.List;

public class RepeatFileObservable implements ObservableOnSubscribe<ProgressHolder> {
    public final RepeatFileTask host;

    public RepeatFileObservable(RepeatFileTask host) {
        this.host = host;
    }

    @Override
    public void subscribe(final ObservableEmitter<ProgressHolder> emitter) throws Exception {
        emitter.setCancellable(new Cancellable() {
            @Override
            public void cancel() throws Exception {
                // Only cancels while a clear is in progress.
                if (host.repeatFileClear.isClearing()) {
                    host.repeatFileClear.cancelClear();
                }
                Logger2.debug("lds_repeat", "try cancel clean", host.repeatFileClear.isClearing());
            }
        });
        Pair<Integer, List<RepeatFileInfo>> pair;
        if (host.stats.isAllSelected()) {
            pair = selectAll();
        } else {
            pair = selectBy();
        }
        List<RepeatFileInfo> files = pair.second;
        int selectedGroupCount = pair.first;

        Logger2.info("lds_repeat", "clean", "files", files.size(), "selectGroup", selectedGroupCount, "check ok?", selectedGroupCount == host.stats.failedCount);

        // Set before the empty check, so it is true even when nothing is cleared.
        host.cleanStarted = true;

        // With nothing selected, emits a default progress holder and never starts the clear.
        if (files.isEmpty()) {
            emitter.onNext(ProgressHolder.createDefault());
            emitter.onComplete();
            return;
        }

        host.repeatFileClear.clear(files, new ICallbackRepeatFileClear() {
            @Override
            public void onStart() {
            }

            @Override
            public void onProgress(int cleanedCount, int totalCount, RepeatFileInfo currentItem) {
                // Capped at 99 so 100 only arrives with the final result: 5 of 5 gives 100, shown
                // as 99.
                int progress = (int) ((cleanedCount * 1.0 / totalCount) * 100);
                progress = Math.min(99, progress);
                emitter.onNext(new ProgressHolder(progress));
            }

            @Override
            public void onFinished(int cleanedCount) {
                // After disposal the final stats are not emitted.
                if (emitter.isDisposed()) {
                    Logger2.info("lds_repeat", "clean done but cancel");
                } else {
                    emitter.onNext(new ProgressHolder(host.stats.doneCount, host.stats.bytesDone, host.stats.failedCount));
                    emitter.onComplete();
                }
            }
        }, host.clearOption);
    }

    /**
     * Keeps the first file of each group and selects the rest; it writes their count and total
     * size into stats and returns the group count.
     */
    private Pair<Integer, List<RepeatFileInfo>> selectAll() {
        RepeatFileTask host = this.host;

        List<RepeatFileInfo> result = new ArrayList<>();
        long size = 0;
        int count = 0;
        for (RepeatFileGroup group : host.groups) {
            int index = 0;
            for (RepeatFileInfo file : group.repeatFileList) {
                if (index != 0) {
                    count++;
                    size += file.size;
                    result.add(file);
                }
                index++;
            }
        }

        ProgressStats progress = host.stats;
        progress.doneCount = count;
        progress.bytesDone = size;
        return new Pair<>(host.groups.size(), result);
    }

    /**
     * Unlike selectAll, it leaves stats unchanged and returns the number of groups with any
     * selection.
     */
    private Pair<Integer, List<RepeatFileInfo>> selectBy() {
        RepeatFileTask host = this.host;
        List<RepeatFileInfo> result = new ArrayList<>();
        int countHasSelected = 0;
        for (RepeatFileGroup group : host.groups) {
            for (RepeatFileInfo file : group.repeatFileList) {
                if (file.isSelected) {
                    result.add(file);
                }
            }
            if (group.selectedCount != 0) {
                countHasSelected++;
            }
        }

        return new Pair<>(countHasSelected, result);
    }
}
