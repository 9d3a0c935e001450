/*
 * Mutable holder for a SparseIntArray of counts; the field starts null.
 */
package unnamed;

import android.util.SparseIntArray;

public class SparseIntHolder {
    public SparseIntArray counts;
}
