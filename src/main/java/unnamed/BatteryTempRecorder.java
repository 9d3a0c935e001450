package unnamed;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Buffers temperatures in memory keyed by timestamp, flushes them to the battery_tem table, and
 * uploads each finished day's max and average.
 */
public class BatteryTempRecorder implements BatteryTempScheduler.Callback {

    public ConcurrentHashMap<Long, Float> tempByTime = new ConcurrentHashMap<>();

    /**
     * Day-start times already tried in the current onSchedule run; findNextDayRange reads it to
     * stop the loop.
     */
    public List<Long> recordedTimes = new ArrayList<>();

    public long lastSaveTime;
    public long dayEndTime;

    public BatteryTempScheduler scheduler;

    public BatteryTempRecorder() {
        scheduler = new BatteryTempScheduler();
        scheduler.callback = this;
    }

    /**
     * 把Map中数据存放到数据库
     */
    public static void flushTemps(BatteryTempRecorder handler) {
        handler.tempByTime.size();
        SQLiteDatabase db = DbManager.getInstance().openDatabase();
        if (null != db) {
            List<Long> saveSet = new ArrayList<>();

            try {
                db.beginTransaction();

                for (Map.Entry<Long, Float> entry : handler.tempByTime.entrySet()) {
                    long time = entry.getKey();
                    float temp = entry.getValue();
                    ContentValues values = new ContentValues();
                    saveSet.add(time);
                    values.put("time", time);
                    values.put("temperature", temp);
                    db.insert("battery_tem", null, values);
                }

                db.setTransactionSuccessful();
                // Read by isSaveDue; updated only when the transaction is marked successful.
                handler.lastSaveTime = System.currentTimeMillis();
            } catch (Exception e) {
                e.printStackTrace();
                saveSet.clear();
            } finally {
                try {
                    db.endTransaction();
                } catch (Exception e) {
                    e.printStackTrace();
                    saveSet.clear();
                }
                DbManager.getInstance().closeDatabase();
            }

            //批量删除缓存
            for (int i = 0; i < saveSet.size(); i++) {
                handler.tempByTime.remove(saveSet.get(i));
            }
        }
    }

    @Override
    public void onSchedule() {
        SQLiteDatabase db = DbManager.getInstance().openDatabase();
        if (null != db) {
            try {
                // With the guard in findNextDayRange, the loop handles at most one day per call,
                // because the second lookup sees today's midnight already recorded.
                recordedTimes.clear();
                long[] timeRange;
                float maxTemp, avgTemp;

                // Starts true, so a run with nothing to upload still sets dayEndTime to the end of
                // today.
                boolean sync_flag = true;

                while (null != (timeRange = findNextDayRange(db, recordedTimes))) {
                    long startTime = timeRange[0], endTime = timeRange[1];
                    float[] temps = queryDayTemps(db, timeRange);
                    if (null == temps) {
                        // The next findNextDayRange call returns null, so this ends the loop
                        // instead of retrying the same day.
                        continue;
                    }

                    maxTemp = temps[0];
                    avgTemp = temps[1];
                    sync_flag = uploadDailyTemps(maxTemp, avgTemp);

                    //上传成功则清除本地数据
                    if (sync_flag) {
                        // Rows stay in the table when the upload fails, so that day is found again
                        // on a later run.
                        deleteRange(db, timeRange);
                    }
                }

                //满足条件，定时任务到晚上12点停止
                if (sync_flag) {
                    Calendar calendar = Calendar.getInstance();
                    calendar.set(Calendar.HOUR_OF_DAY, 23);
                    calendar.set(Calendar.MINUTE, 59);
                    calendar.set(Calendar.SECOND, 59);
                    calendar.set(Calendar.MILLISECOND, 999);
                    dayEndTime = calendar.getTimeInMillis();
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                DbManager.getInstance().closeDatabase();
            }
        }


        // Runs even when the database could not be opened, so the scheduler always leaves its
        // running state.
        scheduler.handler.removeMessages(BatteryTempScheduler.MSG_SCHEDULE);
        scheduler.running = false;
    }

    @SuppressLint("DefaultLocale")
    public final void deleteRange(SQLiteDatabase db, long[] timeRange) {
        // Bounds are inclusive at both ends.
        db.delete("battery_tem", String.format("time >=%1d and time <=%2d ", timeRange[0], timeRange[1]), null);
    }

    @SuppressLint("DefaultLocale")
    public final float[] queryDayTemps(SQLiteDatabase db, long[] timeRange) {
        float maxTemp = 0;
        Cursor cursor = null;
        try {
            cursor = db.rawQuery(String.format("select max(temperature) from battery_tem " +
                    "where (time >=%1d and time <= %2d)", timeRange[0], timeRange[1]), null);
        } catch (Exception e) {

        }
        if (null != cursor && cursor.moveToFirst()) {
            maxTemp = cursor.getFloat(0);
        }
        if (null != cursor) {
            cursor.close();
        }


        // A day with no max above zero skips the average query.
        if (maxTemp > 0) {
            float avgTemp = 0;
            cursor = null;
            try {
                cursor = db.rawQuery(String.format("select avg(temperature) from battery_tem " +
                        "where (time >=%1d and time <= %2d)", timeRange[0], timeRange[1]), null);
            } catch (Exception e) {

            }
            if (null != cursor && cursor.moveToFirst()) {
                avgTemp = cursor.getFloat(0);
            }
            if (null != cursor) {
                cursor.close();
            }

            if (avgTemp > 0) {
                return new float[]{
                        new BigDecimal(maxTemp).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue(),
                        new BigDecimal(avgTemp).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue()
                };
            }
        }

        return null;
    }

    /**
     * Finds the newest row before today's midnight by highest _id and returns that row's day as
     * {00:00:00.000, 23:59:59.999} local time.
     */
    public final long[] findNextDayRange(SQLiteDatabase db, List<Long> recordedTimes) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        long preStartTime = calendar.getTimeInMillis();

        // Returns null when today's midnight was already tried in this run.
        if (recordedTimes.contains(preStartTime)) {//做一个缓冲，防止数据库忙或者删除失败的时候出现死循环
            return null;
        }

        recordedTimes.add(preStartTime);

        Cursor cursor = db.query("battery_tem", new String[]{"time", "temperature"}, "time < " + preStartTime,
                null, null, null, " _id desc");

        long[] timeRange = null;
        if (null != cursor && cursor.moveToFirst()) {
            long time = cursor.getLong(cursor.getColumnIndex("time"));
            Date date = new Date(time);
            calendar.setTime(date);
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            long startTime = calendar.getTimeInMillis();

            calendar.set(Calendar.HOUR_OF_DAY, 23);
            calendar.set(Calendar.MINUTE, 59);
            calendar.set(Calendar.SECOND, 59);
            calendar.set(Calendar.MILLISECOND, 999);
            long endTime = calendar.getTimeInMillis();
            timeRange = new long[]{startTime, endTime};
        } else {
            calendar.roll(Calendar.HOUR_OF_DAY, 24);
        }
        if (null != cursor) {
            cursor.close();
        }

        return timeRange;
    }

    /**
     * 上传结果，返回是否可以执行清除数据
     */
    public final boolean uploadDailyTemps(float maxTemp, float avgTemp) throws JSONException {
        boolean clearFlag = false;
        RequestConfig task = ConfigHolder2.instance.requestConfig;
        if (null == task) {
            return true;
        }

        JSONObject config = HttpClientHolder.request(null, task, new ModuleConfigTask() {
            @Override
            public JSONObject buildParams() {
                JSONObject obj = new JSONObject();
                try {
                    obj.put("batteryTempMax", new BigDecimal(maxTemp).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue());
                    obj.put("batteryTempAvg", new BigDecimal(avgTemp).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue());
                    obj.put("osVer", Build.VERSION.SDK_INT);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return obj;
            }

            @Override
            public String getModuleName() {
                return "uploadBattery";
            }
        });

        if (null != config) {
            JSONObject jsonObject = config.optJSONObject("uploadBattery");
            if (null != jsonObject) {
                // getInt throws JSONException when errno is absent, which reaches the catch in
                // onSchedule.
                clearFlag = jsonObject.getInt("errno") == 0;
            }
        }

        return clearFlag;
    }

    public final boolean isDayEndPassed() {
        // True before the first successful run, when dayEndTime is still zero.
        return 0 == dayEndTime || System.currentTimeMillis() > dayEndTime;
    }

    public final boolean isSaveDue() {
        // True once a minute (60000 ms) has passed since the last successful flush; a zero
        // lastSaveTime makes it due at once.
        return (System.currentTimeMillis() - lastSaveTime) >= 60000;
    }

    /**
     * The instance is created once, when Holder.INSTANCE is first used.
     */
    public static class Holder {
        public static final BatteryTempRecorder INSTANCE = new BatteryTempRecorder();
    }
}
