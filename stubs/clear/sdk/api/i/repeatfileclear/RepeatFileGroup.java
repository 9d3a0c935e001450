// Replacement for the closed cleaning engine (not available): copies with the same content, the one to keep first.
package clear.sdk.api.i.repeatfileclear;

import java.util.ArrayList;
import java.util.List;

public class RepeatFileGroup {
    public List<RepeatFileInfo> repeatFileList = new ArrayList<>();
    public int selectedCount;
}
