/*
 * Pairs a RepeatFileInfo with a repeat count; the constructor stores both unchanged in public
 * mutable fields.
 */
package unnamed;

import clear.sdk.api.i.repeatfileclear.RepeatFileInfo;

public class RepeatFileWrapper {

    public RepeatFileInfo fileInfo;

    public int repeatCount;

    public RepeatFileWrapper(RepeatFileInfo groupInfo, int repeatCount) {
        this.fileInfo = groupInfo;
        this.repeatCount = repeatCount;
    }
}
