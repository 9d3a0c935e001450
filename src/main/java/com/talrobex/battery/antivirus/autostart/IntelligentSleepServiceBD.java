package com.talrobex.battery.antivirus.autostart;

import android.app.ActivityManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;
import android.telephony.TelephonyManager;

import com.talrobex.newbattery.antivirus.autostart.IntelligentSleepBean;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import unnamed.AppUtils2;
import unnamed.ApkDownloader;
import unnamed.GeneralAdUtilsKt;
import unnamed.IntelligentSleepData;
import unnamed.Logger2;
import unnamed.OptimizerDataManager;
import unnamed.PrefsUtil;
import unnamed.RunningProcessQuery;
import unnamed.StringUtils2;
import unnamed.SystemPackageList;
import unnamed.OptimizerDataFetcher;

/**
 * Lock-screen cleanup. All work runs serially on one HandlerThread. Message 1 runs a cleanup pass,
 * and message 2 stops this service if the other service is running. After onCreate, the list
 * fields are reassigned only on that thread.
 */
public class IntelligentSleepServiceBD extends Service {

    public PackageManager packageManager;
    public ActivityManager activityManager;
    public SleepHandler handler;
    public List<IntelligentSleepBean> sleepBeans;
    public List<String> keepAlivePackages;
    public List<String> protectedPackages;
    public List<String> ignoreKeywords;
    public Context context;

    public HandlerThread handlerThread;

    public IntelligentSleepServiceBD() {
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        context = AppUtils2.appContext;
        packageManager = context.getPackageManager();
        activityManager = (ActivityManager) context.getSystemService(ACTIVITY_SERVICE);
        sleepBeans = new ArrayList<IntelligentSleepBean>();
        keepAlivePackages = new ArrayList<String>();
        protectedPackages = new ArrayList<String>();
        ignoreKeywords = new ArrayList<String>();

        synchronized (IntelligentSleepServiceBD.class) {
            if (handlerThread == null) {
                handlerThread = new HandlerThread("itelligentsleep");
                handlerThread.start();
                handler = new SleepHandler(handlerThread.getLooper());
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        if (intent != null) {
            // With no extra the value is 2, which cancels a pending pass. Only 1 schedules one: a
            // check at 1 s and the pass at 5 s. Any other value removes message 1 but leaves a
            // queued message 2. A null intent (a restart) only logs.
            int flag = intent.getIntExtra("EXTRA_MSG_TYPE", 2);
            if (flag == 1) {
                Message msg = handler.obtainMessage(1);
                handler.sendMessageDelayed(msg, 5000);

                // 轮询等待1秒后,去结束自己
                Message msgStop = handler.obtainMessage(2);
                handler.sendMessageDelayed(msgStop, 1000);
            } else {
                // 取消待执行的清理
                handler.removeMessages(1);
            }
        }
        Logger2.log("kill_app", "锁屏清理Service 启动");
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }


    public final class SleepHandler extends Handler {
        public SleepHandler(Looper looper) {
            super(looper);
        }

        /**
         * Scans at most 100 running services for that exact component. When it is found, this
         * service yields to it.
         */
        public boolean isServiceRunning(Context context) {
            ActivityManager manager = (ActivityManager) context.getSystemService(ACTIVITY_SERVICE);
            List<ActivityManager.RunningServiceInfo> services = manager.getRunningServices(100);
            if (services == null) {
                return false;
            }
            for (ActivityManager.RunningServiceInfo service : services) {
                if (service.service.getPackageName().equals("com.qihoo.antivirus")
                        && service.service.getClassName().equals("com.qihoo.antivirus.autostart.IntelligentSleepService")) {
                    return true;
                }
            }
            return false;
        }

        @Override
        public void handleMessage(Message msg) {
            boolean hasCaptured = false;
            switch (msg.what) {
                case 2:
                    if (isServiceRunning(IntelligentSleepServiceBD.this)) {
                        stopSelf();
                    }
                    break;
                case 1: {
                    //我们启动的本service启动,则不执行
                    if (isServiceRunning(IntelligentSleepServiceBD.this)) {
                        stopSelf();
                        return;
                    }
                    List<String> priorityApps = new ArrayList<>();
                    {
                        // If an exception is thrown partway through, the fields set before it keep
                        // their new values and the rest keep the old ones.
                        IntelligentSleepData intelData = GeneralAdUtilsKt.getIntelligentSleepData();
                        if (intelData != null) {
                            try {
                                sleepBeans = intelData.getSleepBeans();
                                keepAlivePackages = intelData.getDisabledPackages();
                                intelData.getAutoStartPackages();
                                protectedPackages = intelData.getWhitelistPackages();
                                ignoreKeywords = intelData.getSleepPackages();
                                priorityApps = intelData.getProtectedPackages();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    List<ActivityManager.RunningAppProcessInfo> runningProcs = new ArrayList<>();
                    try {
                        // On failure runningProcs stays empty, so the pass selects no package.
                        runningProcs = RunningProcessQuery.getRunningProcesses(activityManager);
                        Logger2.log("kill_app", "锁屏清理Service  appList size=" + runningProcs.size());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    List<String> safePkgs = new ArrayList<>();
                    for (int i = 0; i < SystemPackageList.packages.length; ++i) {
                        safePkgs.add(SystemPackageList.packages[i]);
                    }

                    // Both lists fall back to empty when there is no fetcher or on
                    // RemoteException. The "uid" list is matched against sharedUserId and the
                    // "package" list against the package name.
                    List<String> uidWhites = null;
                    List<String> pkgNameWhites = null;
                    {   //白名单
                        OptimizerDataFetcher client = OptimizerDataManager.getDataFetcher();
                        if (client == null) {
                            uidWhites = new ArrayList<String>();
                        } else {
                            try {
                                uidWhites = client.getWhiteList("uid");
                            } catch (RemoteException e) {
                                uidWhites = new ArrayList<String>();
                            }
                        }

                        if (client == null) {
                            pkgNameWhites = new ArrayList<String>();
                        } else {
                            try {
                                pkgNameWhites = client.getWhiteList("package");
                            } catch (RemoteException e) {
                                pkgNameWhites = new ArrayList<String>();
                            }
                        }
                    }
                    Set<String> safeProcesses = new HashSet<String>();
                    Set<String> needKillProcesses = new HashSet<String>();
                    Set<String> systemNeedKillProcesses = new HashSet<String>();//系统待清理进程
                    {//高级版待休眠白名单添加
                        // Replaces the configured sleepBeans with every row in the provider. A
                        // read error keeps the rows read so far.
                        List<IntelligentSleepBean> allBeans = new ArrayList<IntelligentSleepBean>();
                        Cursor cursor;
                        try {
                            cursor = AppUtils2.appContext.getContentResolver()
                                    .query(IntelligentSleepProviderBD.contentUri, null, null, null, null);
                        } catch (Exception e) {
                            e.printStackTrace();
                            cursor = null;
                        }
                        if (cursor != null) {
                            try {
                                if (cursor.moveToFirst()) {
                                    do {
                                        IntelligentSleepBean item = new IntelligentSleepBean();
                                        item.packageName = cursor.getString(cursor.getColumnIndex("_package"));
                                        item.time = cursor.getLong(cursor.getColumnIndex("_time"));
                                        item.extra = cursor.getInt(cursor.getColumnIndex("_extra"));
                                        item.userForce = cursor.getInt(cursor.getColumnIndex("_user_force"));
                                        item.time = cursor.getLong(cursor.getColumnIndex("_time"));
                                        allBeans.add(item);
                                    } while (cursor.moveToNext());
                                }
                            } catch (Exception e) {
                                // 读取出错时保留已读到的记录
                            } finally {
                                cursor.close();
                            }
                        }
                        sleepBeans = allBeans;
                        if (sleepBeans == null) {
                            sleepBeans = new ArrayList<IntelligentSleepBean>();
                        }
                    }

                    int extra;
                    for (ActivityManager.RunningAppProcessInfo proc : runningProcs) {
                        if (proc.pkgList != null) {
                            for (String pkg : proc.pkgList) {//待休眠 or 后台且黑名单；
                                hasCaptured = false;
                                extra = 0;
                                // A row with extra 0 marks the package as captured, and it is then
                                // skipped entirely and never killed. A row with extra 2 (and no
                                // row with 0) sends every package except this one to a kill set
                                // once the system filters pass, bypassing importance,
                                // safeProcesses and priorityApps.
                                for (IntelligentSleepBean tempBean : sleepBeans) {
                                    if (tempBean.packageName.equals(pkg)) {
                                        if (tempBean.extra == 0) { //高级版, 则一定抓到
                                            hasCaptured = true;
                                            break;
                                        } else if (tempBean.extra == 2) {
                                            extra = 2;
                                        }
                                    }
                                }
                                if (!hasCaptured) {
                                    // appbeans中无，则为非导入应用
                                    // 是系统应用
                                    boolean isSystemApp = false;
                                    try {
                                        PackageInfo packageInfo;
                                        // Shares RunningProcessQuery.lock with the
                                        // getRunningServices call in killApps.
                                        synchronized (RunningProcessQuery.lock) {
                                            packageInfo = packageManager.getPackageInfo(pkg, 0);
                                        }
                                        isSystemApp = (packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
                                        // Only system apps are checked against SystemPackageList
                                        // and the white lists. If getPackageInfo throws, for
                                        // example for a package that is no longer installed,
                                        // isSystemApp stays false and the package goes through the
                                        // non-system rules.
                                        if (isSystemApp) {
                                            if (safePkgs.contains(pkg) || (uidWhites != null && uidWhites.contains(packageInfo.sharedUserId))
                                                    || (pkgNameWhites != null) && pkgNameWhites.contains(packageInfo.packageName)) {
                                                continue;
                                            }
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    //保活过滤
                                    if (isSystemApp) {
                                        // The keep-alive and keyword filters apply to system apps
                                        // only. Keywords are substring matches, so "foo" matches
                                        // "com.foo.bar".
                                        if (keepAlivePackages.contains(pkg)) {
                                            continue;
                                        }
                                    }
                                    //忽略关键字过滤
                                    boolean hasFilted = false;
                                    if (isSystemApp && !AppUtils2.isEmpty(ignoreKeywords)) {
                                        for (String filtKeyword : ignoreKeywords) {
                                            if (pkg.contains(filtKeyword)) {
                                                hasFilted = true;
                                            }
                                        }
                                    }
                                    if (hasFilted) {
                                        continue;
                                    }
                                    if (!pkg.equals(getPackageName()) && extra == 2) {
                                        if (isSystemApp) {
                                            systemNeedKillProcesses.add(pkg);
                                        } else {
                                            needKillProcesses.add(pkg);
                                        }
                                        safeProcesses.remove(pkg);
                                        continue;
                                    }
                                    // 服务、空进程、后台或受保护列表中的进程加入待清理
                                    if ((!pkg.equals(getPackageName()) &&
                                            (proc.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_SERVICE
                                                    || proc.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_EMPTY
                                                    || proc.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_BACKGROUND
                                                    || protectedPackages.contains(pkg)))) {
                                        //不在安全列表和优先列表中, 则清理
                                        if (!safeProcesses.contains(pkg) && !priorityApps.contains(pkg)) {
                                            if (isSystemApp) {
                                                systemNeedKillProcesses.add(pkg);
                                            } else {
                                                needKillProcesses.add(pkg);
                                            }
                                        }
                                    } else {
                                        //处理重复
                                        safeProcesses.add(pkg);
                                        if (isSystemApp) {
                                            systemNeedKillProcesses.remove(pkg);
                                        } else {
                                            needKillProcesses.remove(pkg);
                                        }
                                    }
                                }
                            }
                        }
                    }

                    // 通话中不清理
                    boolean allowKillApp = false;
                    try {
                        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                        // A ringing or off-hook call skips killing. A missing TelephonyManager or
                        // an exception allows it.
                        if (tm != null && tm.getCallState() != TelephonyManager.CALL_STATE_IDLE) {
                            allowKillApp = false;
                        } else {
                            allowKillApp = true;
                        }
                    } catch (Exception e) {
                        allowKillApp = true;
                        e.printStackTrace();
                    }

                    if (allowKillApp) {
                        long sleepTime = System.currentTimeMillis();
                        try {
                            // Separate try blocks let the system set run even if the user set
                            // fails. Both sets share one sleepTime.
                            killApps(needKillProcesses, sleepTime);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        try {
                            killApps(systemNeedKillProcesses, sleepTime);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // The kill count and all the statistics below count only the non-system
                        // set.
                        if (needKillProcesses.size() > 0) {
                            PrefsUtil.putLong("preference_intelligentsleep_sleep_time", sleepTime, null);
                            PrefsUtil.putInt("preference_intelligentsleep_sleep_kill_count", needKillProcesses.size(), null);
                        }

                        //统计优化
                        int killAppNum = needKillProcesses.size();

                        PrefsUtil.putInt("sp_key_kill_app_num", killAppNum, null);

                        /*0.3*进程个数，最多3*/
                        long totalMemory = ApkDownloader.getMemorySize();

                        long gapTime = 0;
                        // 0.3 per killed app, capped at 3. For example, 5 apps give 1.5, and with
                        // totalMemory 4000 gapTime is (long)6000/100 = 60. 12 apps hit the cap at
                        // 3.0, giving 120. Any kill yields at least 1.
                        float killAppTime = killAppNum * 0.3f;
                        if (killAppTime > 3) {
                            killAppTime = 3f;
                        }

                        //可优化内存 计算
                        gapTime = (long) (totalMemory * killAppTime) / 100;
                        if (killAppNum > 0 && gapTime <= 1) {
                            gapTime = 1;
                        }

                        Date date = new Date();
                        // getDay returns 0 (Sunday) to 6, and 0 is also the unset default. The
                        // counters reset only when a nonzero stored day differs from today.
                        int dayofWeek = date.getDay();

                        boolean hasChenge = false;//记录日期是否发生变化
                        int weekTmp = PrefsUtil.getInt("sp_key_sleep_set_time", 0);
                        if (weekTmp != 0 && weekTmp != dayofWeek) {//日期不同 重置统计
                            if (weekTmp != dayofWeek) {
                                PrefsUtil.putInt("sp_key_sleep_set_time", dayofWeek, null);
                            }
                            hasChenge = true;
                        } else {
                            PrefsUtil.putInt("sp_key_sleep_set_time", dayofWeek, null);
                        }
                        //重置统计
                        if (hasChenge) {
                            PrefsUtil.putLong("sp_key_sleep_count_time", 0, null);
                            PrefsUtil.putInt("sp_key_sleep_count", 0, null);
                        }

                        // The counters advance only when at least one non-system app was killed.
                        if (killAppNum > 0) {
                            int sleepNum = PrefsUtil.getInt("sp_key_sleep_count", 0);
                            sleepNum += 1;
                            PrefsUtil.putInt("sp_key_sleep_count", sleepNum, null);

                            long sleepTimeTmp = PrefsUtil.getLong("sp_key_sleep_count_time", 0);
                            sleepTimeTmp += gapTime;
                            PrefsUtil.putLong("sp_key_sleep_count_time", sleepTimeTmp, null);
                        }
                    }

                    // Stops after every pass, whether or not killing was allowed.
                    stopSelf();
                    break;
                }
            }
        }
    }

    //杀后台进程
    public final void killApps(Set<String> needKillProcesses, long sleepTime) {
        ActivityManager manager = (ActivityManager) AppUtils2.appContext.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appList = RunningProcessQuery.getRunningProcesses(manager);
        List<ActivityManager.RunningServiceInfo> serviceList;
        synchronized (RunningProcessQuery.lock) {
            // At most 100 running services are examined.
            serviceList = manager.getRunningServices(100);
        }
        if (serviceList == null) {
            return;
        }
        for (ActivityManager.RunningAppProcessInfo app : appList) {
            String processName = app.processName;
            String[] pkgList = app.pkgList;
            if (pkgList == null) {
                pkgList = new String[]{processName};
            }
            for (String pkgName : pkgList) {
                if (pkgName == null || needKillProcesses == null || !needKillProcesses.contains(pkgName)) {
                    continue;
                } else {
                    // 尝试关闭Service
                    for (ActivityManager.RunningServiceInfo serviceInfo : serviceList) {
                        if (serviceInfo == null || processName == null) {
                            continue;
                        }
                        // Stops every service running in a process of that name, not only the
                        // services of this package.
                        if (processName.equals(serviceInfo.process)) {
                            try {
                                Intent serviceIntent = new Intent();
                                serviceIntent.setComponent(serviceInfo.service);
                                AppUtils2.appContext.stopService(serviceIntent);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
                // Reached only for packages in the set, because every other package continues
                // above.
                Logger2.log("kill_app", StringUtils2.concat("kill pkgname = ", pkgName));
                // killBackgroundProcesses needs the KILL_BACKGROUND_PROCESSES permission and
                // affects background processes only.
                manager.killBackgroundProcesses(pkgName);
                String[] currentSleepPkg = {pkgName};
                for (String item : currentSleepPkg) {
                    try {
                        IntelligentSleepBean bean = IntelligentSleepProviderBD.findRecord(item);
                        if (bean != null) {
                            IntelligentSleepProviderBD.updateTime(item, sleepTime);
                        } else {
                            // New rows get extra 1. The cleanup pass treats 1 neither as 0 nor as
                            // 2, so these packages go through the ordinary filters next time.
                            IntelligentSleepProviderBD.insertRecord(item, 1, 2, sleepTime);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }
}
