/*
 * Mutable holder for one ResultSummaryInfo, which is null until assigned.
 */
package unnamed;

import clear.sdk.api.ResultSummaryInfo;

public class ResultSummaryHolder {

    public ResultSummaryInfo summary;
}
