/*
 * Coroutine Job that also accepts an onChanged call carrying a ParentJob.
 */
package unnamed;

import kotlinx.coroutines.Job;
import kotlinx.coroutines.ParentJob;

public interface ChangeListener extends Job {
    void onChanged(ParentJob source);
}
