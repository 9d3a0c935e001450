/*
 * Callback that receives a list of path strings to report.
 */
package unnamed;

import java.util.List;

public interface ReportCallback {
    void report(List<String> paths);
}
