/*
 * Adds the phone's current time and a process-wide start time to each report's extra params.
 */
package unnamed;

import java.util.Map;

/**
 * @Description 上报自身存活时间相关的统计
 */
public class AliveTimeReporter extends StatisticsReporter {

    public static long startTime = 0;

    public AliveTimeReporter(String word, String action, boolean isReportAllLog) {
        super(word, action, isReportAllLog);
        // Only the first instance records the start time; later reporters reuse that value while
        // startTime stays nonzero.
        if (startTime == 0) {
            startTime = System.currentTimeMillis();
        }
    }

    @Override
    public void addExtraParams(Map<String, String> map) {
        super.addExtraParams(map);
        map.put("ex_ary[phonetime]", String.valueOf(System.currentTimeMillis()));
        map.put("ex_ary[alivetime]",String.valueOf(startTime));
    }
}
