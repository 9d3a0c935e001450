// Replacement for the closed cleaning engine (not available): totals of a scan result and of its selection.
package clear.sdk.api;

public class ResultSummaryInfo {
    public long totalCount;
    public long totalSize;
    public long selectedCount;
    public long selectedSize;
}
