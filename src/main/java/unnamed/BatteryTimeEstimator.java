/*
 * Estimates how many minutes of battery remain. estimateAvailableTime first asks a capacity
 * service binder for the remaining time. If that gives nothing positive, it averages the per-1%
 * drain times in a "discharging" history file, or falls back to the LEVEL_MINUTES table through
 * getBaseMinByPower. It also compacts the file once the history is long enough. estimateTotalTime
 * subtracts feature and brightness penalties from that base, adds the last optimisation duration
 * and clamps the result to zero. Subclasses supply the brightness score.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.Date;

public abstract class BatteryTimeEstimator {

    /**
     * Battery level as a percentage, used both as the table level and as a multiplier for all
     * estimates.
     */
    public int capacityScale = 100;
    public boolean wifiOn = false;
    public boolean mobileOn = false;
    public boolean gpsOn = false;
    public boolean bluetoothOn = false;
    public boolean feedbackOn = false;
    public int screenBrightness = 0;
    public boolean airplaneOn = false;
    /**
     * Table figures are scaled by capacityBase/1200, so 1200 leaves them unchanged and 2400
     * doubles them.
     */
    public int capacityBase = 1200;
    public static volatile long lastDischargeTime = -1;
    public static volatile long lastChargeTime = -1;
    /**
     * 各电量对应的基础时长（分钟）
     * 下标0~9对应电量0%~9%，下标10~19对应电量10%~100%（每10%一档）
     */
    public static final long[] LEVEL_MINUTES = new long[]{
            0,
            12, 18, 27, 37, 44, 51, 59, 70, 98, 119,
            291, 466, 676, 821, 1054, 1217, 1406, 1608, 1835
    };

    /**
     * Subtracted in estimateTotalTime after being scaled by level and capacity.
     */
    public abstract long getScreenBrightnessScore();

    /**
     * 获取手机可用时间
     */
    public long estimateAvailableTime() {
        // Captured once, so every age check and the timestamp written back use the same instant.
        Date nowDate = new Date();
        ICapacity capacityBinder = null;
        // Outside the work process, the service binder is looked up by name and used directly when
        // it is local, or else wrapped in a proxy. Inside, the helper hands over the binder.
        if (!GeneralAdUtilsKt.isInWorkProcess()) {
            try {
                IBinder binder = ServiceRegistry.serviceManager.getService("com.qihoo360.mobilesafe.opti.powerctl.util.ICapacityImpl");
                if ((binder != null)) {
                    IInterface iin = binder.queryLocalInterface("com.talrobex.newbattery.pctrl.monitor.ICapacity");
                    if (iin != null && iin instanceof ICapacity) {
                        capacityBinder = ((ICapacity) iin);
                    } else {
                        capacityBinder = new ICapacity.Stub.Proxy(binder);
                    }
                }
            } catch (RemoteException ignored) {
            }
        } else {
            capacityBinder = (ICapacity) CapacityHelper.getCapacityBinder();
        }
        if (capacityBinder != null) {
            try {
                long remainTime = capacityBinder.getRemainingTime();
                // Only a positive value is used, e.g. 36000 at level 50 gives 36000*50/1000/60 =
                // 30. Zero or less falls through to the history file.
                if (0 < remainTime) {
                    return remainTime * capacityScale / 1000 / 60;
                }
            } catch (RemoteException ignored) {
                ignored.printStackTrace();
            }
        }

        // Totals gathered from the history: usePower sums milliseconds, useCount counts lines, and
        // multiCount and multiTotal track aggregated lines and their multipliers.
        long usePower = 0;
        int useCount = 0;
        long firstTime = 0;
        long lastPredictMin = 0;

        BufferedReader bfRead = null;
        boolean existMultiData = false;
        int multiCount = 0;
        int multiTotal = 0;
        File dischargeFile = null;

        /*
         * 记录文件格式：第一行为开始记录的时间毫秒值，
         * 之后每行为每1%电量的使用时间毫秒值，或 "平均值 *倍数"
         */
        try {
            // Any failure here leaves bfRead null, which selects the table fallback below.
            File file = AppUtils2.appContext.getFilesDir();
            if (file != null) {
                dischargeFile = new File(file, "discharging");
                if (dischargeFile.isFile()) {
                    bfRead = new BufferedReader(new InputStreamReader(new FileInputStream(dischargeFile)));
                }
            }
        } catch (Exception ignored) {
        }

        if (bfRead == null) {
            lastPredictMin = getBaseMinByPower(capacityScale);
        } else {
            try {
                // The first line is the start timestamp. A bad value throws into the catch below,
                // which uses the table value.
                String first = bfRead.readLine();
                firstTime = Long.valueOf(first);

                String strData;
                while ((strData = bfRead.readLine()) != null) {
                    // The first token of each line is milliseconds per 1%. A line like "60000 *5"
                    // counts five times, adding 300000 to usePower and 5 to multiTotal.
                    long num = Long.valueOf(strData.split(" ")[0]);
                    useCount++;

                    if (strData.contains("*")) {
                        int mul = Integer.valueOf(strData.split("\\*")[1]);

                        multiTotal += mul;
                        usePower += (mul * num);
                        multiCount++;
                        existMultiData = true;
                    } else {
                        usePower += num;
                    }
                }

                boolean resetFile = false;
                // A start time in the future invalidates the file. A plain-only history younger
                // than three days or with fewer than 100 lines uses the table instead.
                if (nowDate.getTime() < firstTime) {
                    // 记录时间晚于当前时间，记录无效
                    resetFile = true;
                } else if (!existMultiData
                        && (1000 * 60 * 60 * 24 * 3 > nowDate.getTime() - firstTime || useCount < 100)) {
                    // 记录不足时使用基础值
                    lastPredictMin = getBaseMinByPower(capacityScale);
                } else {
                    // Plain lines weigh one each and aggregated lines weigh their multiplier. For
                    // example, 3 plain lines plus "x *5" give useCount 4, multiCount 1 and
                    // multiTotal 5, so total = 8.
                    long total = useCount - multiCount + multiTotal;
                    long avgTime = usePower / total;
                    // An average of 12 hours or more per 1% is treated as invalid.
                    if (avgTime >= 1000 * 60 * 60 * 12) {
                        // 每1%电量耗时异常，记录无效
                        resetFile = true;
                    } else {
                        // Minutes = level * average ms / 60000, e.g. level 50 with 90000 ms per 1%
                        // gives 75.
                        lastPredictMin = capacityScale * avgTime / 60000;
                        // The computed record time and per-level average are pushed to the service
                        // when a binder exists.
                        if (capacityBinder != null) {
                            try {
                                capacityBinder.setRecordTime(nowDate.getTime());
                                capacityBinder.setPerLevelTime(usePower / total);
                            } catch (RemoteException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }

                // A reset deletes the file. useCount is set to 0, so the compaction block below is
                // skipped.
                if (resetFile) {
                    //文件重置
                    try {
                        bfRead.close();
                        // Nulled so the finally block does not close the reader a second time.
                        bfRead = null;
                        dischargeFile.delete();
                    } catch (Exception e) {
                        Logger.error(Logger.Level.ERROR, "available_time", "", e);
                    }
                    lastPredictMin = getBaseMinByPower(capacityScale);
                    useCount = 0;
                }
            } catch (Exception e) {
                lastPredictMin = getBaseMinByPower(capacityScale);
            } finally {
                if (bfRead != null) {
                    try {
                        bfRead.close();
                    } catch (IOException e) {
                        Logger.error(Logger.Level.ERROR, "available_time", e.toString(), e);
                        lastPredictMin = getBaseMinByPower(capacityScale);
                    }
                }
            }
        }

        // The class lock serialises the delete-and-rewrite across all instances.
        synchronized (BatteryTimeEstimator.class) {
            // Once there are at least 100 entries over at least seven days, the file is replaced
            // by the current time and one "average *total" line. Later reads then treat it as
            // aggregated history.
            if (useCount >= 100 && 1000 * 60 * 60 * 24 * 7 <= (nowDate.getTime() - firstTime)) {
                BufferedWriter out = null;
                try {
                    File file = AppUtils2.appContext.getFilesDir();
                    if (file != null) {
                        File f = new File(file, "discharging");
                        f.delete();
                        f.createNewFile();

                        // The file was just recreated empty, so append mode writes from the start.
                        out = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(f, true)));

                        out.write(nowDate.getTime() + "\n");

                        int total = useCount - multiCount + multiTotal;
                        out.write(usePower / total + " *" + total + "\n");
                    }

                } catch (Exception e) {
                    Logger.error(Logger.Level.ERROR, "available_time", e.toString(), e);
                } finally {
                    if (out != null) {
                        try {
                            out.close();
                        } catch (IOException e) {
                            Logger.error(Logger.Level.ERROR, "available_time", e.toString(), e);
                        }
                    }
                }
            }
        }


        Logger.log("available_time", StringUtils2.concat("基础值(分钟)为", lastPredictMin));
        return lastPredictMin;
    }

    /**
     * 根据电量水平拿到基础值
     *
     * @param power 电量
     * @return 基础值（分钟）
     */
    public final long getBaseMinByPower(int power) {
        Logger.log("available_time", StringUtils2.concat("电量占比 level = ", power));

        // A level of zero or less gives 0 minutes.
        if (power <= 0) {
            return 0;
        }
        // Levels 10–99 interpolate between ten-percent steps. For example, 47 gives tens = 4, so
        // the result is 676 + (821-676)*7/10 = 777 at capacityBase 1200. Levels of 100 or more
        // take the last entry, 1835.
        long result = 0;
        long mMinBase = LEVEL_MINUTES[LEVEL_MINUTES.length - 1];
        // Levels 1–9 index the table directly.
        if (power < 10) {
            result = LEVEL_MINUTES[power];
        } else if (power < 100) {
            // 获取十位的数值
            int tens = power / 10;
            // base分钟数 + 新增分钟数
            result = LEVEL_MINUTES[tens + 9] + (LEVEL_MINUTES[tens + 1 + 9] - LEVEL_MINUTES[tens + 9]) * (power % 10) / 10;
        } else if (power >= 100) {
            result = LEVEL_MINUTES[LEVEL_MINUTES.length - 1];
        }
        Logger.log("available_time", StringUtils2.newStringBuilder("mCapBase = ").append(capacityBase).toString());
        // Integer scaling, e.g. 777 at capacityBase 2400 becomes 1554.
        return result * capacityBase / 1200;
    }


    /**
     * 获取总可用时长（分钟）
     */
    public long estimateTotalTime() {
        long baseCap = estimateAvailableTime();


        // Fixed penalties per enabled feature. Airplane mode is subtracted from their sum, so it
        // lengthens the estimate. Button feedback contributes 0 either way.
        long wifiScore = wifiOn ? 150 : 0;
        long mobileScore = mobileOn ? 165 : 0;
        long gpsScore = gpsOn ? 135 : 0;
        long btScore = bluetoothOn ? 40 : 0;//蓝牙
        long fbScore = feedbackOn ? 0 : 0;//按键反馈
        long airplaneScore = airplaneOn ? 315 : 0;
        long brightnessPar = getScreenBrightnessScore();

        //计算耗电
        long capPower = (
                wifiScore
                        + mobileScore
                        + gpsScore
                        + btScore
                        + fbScore
                        - airplaneScore)
                //电池百分比
                * capacityScale
                * capacityBase / 1200
                / 100;
        //亮度比 * 电池百分比 * 电池
        long brightnessPower = Math.round(capacityScale * brightnessPar * capacityBase / 1200.0 / 100.0);


        //上次省电优化剩余时间
        long lastOptiDuration = ApkDownloader.getLastOptimizeDuration();

        // For example, wifi and mobile on at level 50 and capacityBase 1200 give capPower =
        // 315*50*1200/1200/100 = 157 (truncated). A brightness score of 190 rounds to 95, so
        // remainCap = baseCap - 252.
        long remainCap = baseCap
                - capPower
                - brightnessPower;


        Logger.log("available_time",
                StringUtils2.concat("baseCap = ", baseCap),
                StringUtils2.concat("wifiScore = ", wifiScore),
                StringUtils2.concat("mobileScore = ", mobileScore),
                StringUtils2.concat("gpsScore = ", gpsScore),
                StringUtils2.concat("btScore(蓝牙) = ", btScore),
                StringUtils2.concat("fbScore(按键反馈) = ", fbScore),
                StringUtils2.concat("airplaneScore = ", airplaneScore),
                StringUtils2.newStringBuilder("屏幕亮度 = ").append(screenBrightness).toString(),
                StringUtils2.concat("屏幕亮度分数 = ", brightnessPar),
                StringUtils2.concat("上次省电优化的时长 = ", lastOptiDuration),
                StringUtils2.concat("总时长 = ", remainCap + lastOptiDuration));
        // A negative or zero total is reported as 0.
        if (remainCap + lastOptiDuration <= 0) return 0;
        return remainCap + lastOptiDuration;
    }

    /**
     * 将亮度转换为分数，亮度为-1时分数为100
     */
    public static long brightnessToScore(int value) {
        if (value == -1) {
            return 100;
        }
        // Brightness is bucketed at 25, 50 and 75, e.g. 60 gives 250. Any value below -1 also
        // lands in the first bucket and scores 0.
        if (value <= 25) {
            return 0;
        } else if (value <= 50) {
            return 190;
        } else if (value <= 75) {
            return 250;
        } else {
            return 310;
        }
    }
}
