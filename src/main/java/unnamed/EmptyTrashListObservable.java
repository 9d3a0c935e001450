/*
 * Observable source that emits one empty list of trash entries and then completes. The scan
 * manager passed to the constructor is not kept.
 */
package unnamed;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import clear.sdk.api.i.trashclear.TrashInfo;

import java.util.ArrayList;
import java.util.List;

public class EmptyTrashListObservable implements ObservableOnSubscribe<List<TrashInfo>> {

   public EmptyTrashListObservable(TrashScanManager loader) {}

   @Override
   public void subscribe(ObservableEmitter<List<TrashInfo>> emitter) throws Exception {
      // A new list is created for each subscription, so one subscriber adding to it does not
      // affect another.
      emitter.onNext(new ArrayList<>());
      emitter.onComplete();
   }
}
