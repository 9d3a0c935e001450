/*
 * Collects the storage paths that can be written without root and keeps them in descending string
 * order.
 */
package unnamed;

import clear.sdk.api.utils.StorageDeviceUtils;

import java.util.Collections;
import java.util.List;

public class StorageDeviceList {

    public List<String> storagePaths;

    public StorageDeviceList() {
        List<String> storages = StorageDeviceUtils.getCanWriteStorageWithoutRoot(AppUtils2.appContext);
        // This sorts in place, so the list from the utility must be modifiable; for example
        // "/storage/sdcard1" sorts before "/storage/emulated/0".
        Collections.sort(storages, Collections.reverseOrder());
        storagePaths = storages;
    }
}
