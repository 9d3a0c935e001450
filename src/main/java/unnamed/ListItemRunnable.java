/*
 * Reports one scanned category: it reaches the ScanController through the holder's outer field and
 * passes the scan manager's categoryMap entry for positon to the controller's resultListener.
 */
package unnamed;

public class ListItemRunnable implements Runnable {
    public final int positon;
    public final ScanController.ItemHolder holder;

    public ListItemRunnable(ScanController.ItemHolder holder, int positon) {
        this.holder = holder;
        this.positon = positon;
    }

    @Override
    public void run() {
        ScanController controller = holder.outer;
        CategoryScanListener resultListener = controller.resultListener;
        ScanManager scanManager = controller.manager;
        resultListener.onCategoryScanned(scanManager.categoryMap.get(positon));
    }

}
