package unnamed;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;
import java.util.List;

public class EmptyTrashListObservable implements ObservableOnSubscribe<List<TrashItem>> {

   public EmptyTrashListObservable(TrashListLoader loader) {}

   @Override
   public void subscribe(ObservableEmitter<List<TrashItem>> emitter) throws Exception {
      // Always emits exactly one empty list and then completes. The loader passed in is ignored.
      emitter.onNext(new ArrayList<>());
      emitter.onComplete();
   }
}
