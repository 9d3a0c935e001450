package com.talrobex.newbattery.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.sqlite.SQLiteDatabase;
import android.os.BatteryManager;
import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Process;
import android.os.RemoteException;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.HashMap;

import unnamed.AppUtils2;
import unnamed.BatteryStateBinder;
import unnamed.BatterySaveManager;
import unnamed.BatteryStateCache;
import unnamed.BinderServices;
import unnamed.CapacityHelper;
import unnamed.DbManager;
import unnamed.IntelligentSleepService;
import unnamed.Logger2;
import unnamed.OptimizerWhiteDataProvider;
import unnamed.ServiceRegistry;
import unnamed.UsageStatsBinder;

/**
 * The optimization core service, kept running once privacy is accepted. While it runs, its alive
 * file exists; AppStatusTracker restarts it when the file is missing.
 * <p>
 * It publishes the app's binders by name (ServiceRegistry; other processes reach them through
 * onBind), and follows the battery broadcast: the cached reading behind "_battery_state", one row
 * in battery_remainPower per level or plug change (the battery history), and the per-percent
 * discharge log ("discharging") the available-time estimate reads.
 */
public class OptCoreService extends Service {
    /** Transaction of the binder returned by onBind: name in, binder out. */
    public static final int TRANSACTION_GET_SERVICE = IBinder.FIRST_CALL_TRANSACTION;
    public static final String MANAGER_DESCRIPTOR = "com.talrobex.newbattery.service.IServiceManager";
    /** Name of the phone-usage binder (UsageStatsBinder). */
    public static final String USAGE_SERVICE_NAME = "_usage_stats";

    public final HashMap<String, BinderServices.BinderServiceBase> services = new HashMap<>();
    public final ServiceRegistry.ServiceManager localManager = new ServiceRegistry.ServiceManager() {
        @Override
        public IBinder getService(String name) {
            BinderServices.BinderServiceBase service = services.get(name);
            return service == null ? null : service.getBinder();
        }
    };
    public final Binder managerBinder = new Binder() {
        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code == TRANSACTION_GET_SERVICE) {
                data.enforceInterface(MANAGER_DESCRIPTOR);
                IBinder binder = localManager.getService(data.readString());
                reply.writeNoException();
                reply.writeStrongBinder(binder);
                return true;
            }
            return super.onTransact(code, data, reply, flags);
        }
    };

    public long startTime;
    /** Last recorded level and plug state; -1 before the first broadcast. */
    public int lastLevel = -1;
    public boolean lastPlugged;
    /** When the level last dropped while unplugged, for the discharge log; 0 while charging. */
    public long lastDropTime;

    public final BroadcastReceiver batteryReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            onBatteryChanged(intent);
        }
    };

    public static File getAliveFile() {
        return new File(AppUtils2.appContext.getFilesDir(), "opt_core_alive");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        try {
            getAliveFile().createNewFile();
        } catch (IOException e) {
            Logger2.log("OptCoreService", "alive file", e);
        }
        startTime = System.currentTimeMillis();
        publish(new BatteryStateBinder());
        publish(new OptimizerWhiteDataProvider());
        publish(new BinderServices.BinderServiceBase() {
            @Override
            public IBinder getBinder() {
                return CapacityHelper.getCapacityBinder();
            }

            @Override
            public String getServiceName() {
                return CapacityHelper.SERVICE_NAME;
            }
        });
        publish(new BinderServices.BinderServiceBase() {
            @Override
            public IBinder getBinder() {
                return BatterySaveManager.getInstance().binder;
            }

            @Override
            public String getServiceName() {
                return BatterySaveManager.SERVICE_NAME;
            }
        });
        publish(new BinderServices.BinderServiceBase() {
            private IntelligentSleepService loader;

            @Override
            public synchronized IBinder getBinder() {
                // Built on first use: it loads the sleep lists before it answers.
                if (loader == null) {
                    loader = new IntelligentSleepService();
                }
                return loader;
            }

            @Override
            public String getServiceName() {
                return "_intelligentloader";
            }
        });
        publish(new BinderServices.BinderServiceBase() {
            @Override
            public synchronized IBinder getBinder() {
                if (UsageStatsBinder.instance == null) {
                    UsageStatsBinder.instance = new UsageStatsBinder();
                }
                return UsageStatsBinder.instance;
            }

            @Override
            public String getServiceName() {
                return USAGE_SERVICE_NAME;
            }
        });
        ServiceRegistry.serviceManager = localManager;
        Intent last = registerReceiver(batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (last != null) {
            onBatteryChanged(last);
        }
    }

    public final void publish(BinderServices.BinderServiceBase service) {
        services.put(service.getServiceName(), service);
    }

    public final void onBatteryChanged(Intent intent) {
        if (intent == null || !Intent.ACTION_BATTERY_CHANGED.equals(intent.getAction())) {
            return;
        }
        BatteryStateCache.getInstance().update(intent);
        int rawLevel = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
        if (rawLevel < 0) {
            return;
        }
        int level = scale > 0 ? rawLevel * 100 / scale : rawLevel;
        boolean plugged = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0) != 0;
        long now = System.currentTimeMillis();
        if (level == lastLevel && plugged == lastPlugged) {
            return;
        }
        // 2 plugged in now, -2 unplugged now, else 1 charging / -1 discharging.
        int status;
        if (lastLevel < 0) {
            status = plugged ? 1 : -1;
        } else if (plugged != lastPlugged) {
            status = plugged ? 2 : -2;
        } else {
            status = plugged ? 1 : -1;
        }
        recordLevel(now, level, status);
        logDischarge(now, level, plugged);
        lastLevel = level;
        lastPlugged = plugged;
    }

    public final void recordLevel(long now, int level, int status) {
        SQLiteDatabase db = DbManager.getInstance().openDatabase();
        if (db == null) {
            return;
        }
        try {
            ContentValues values = new ContentValues();
            values.put("time", now);
            values.put("power", level);
            values.put("power_charge", status);
            values.put("upload", 0);
            values.put("pid", Process.myPid());
            values.put("start", startTime);
            db.insert("battery_remainPower", null, values);
        } catch (Exception e) {
            Logger2.log("OptCoreService", "record level", e);
        } finally {
            DbManager.getInstance().closeDatabase();
        }
    }

    /**
     * Appends how long each percent lasted while unplugged to files/discharging (first line: when
     * the log began), the log BatteryTimeEstimator reads.
     */
    public final void logDischarge(long now, int level, boolean plugged) {
        if (plugged) {
            lastDropTime = 0;
            return;
        }
        if (lastDropTime > 0 && !lastPlugged && lastLevel > level) {
            long perLevel = (now - lastDropTime) / (lastLevel - level);
            File file = new File(getFilesDir(), "discharging");
            try (FileWriter out = new FileWriter(file, true)) {
                if (file.length() == 0) {
                    out.write(now + "\n");
                }
                for (int i = level; i < lastLevel; i++) {
                    out.write(perLevel + "\n");
                }
            } catch (IOException e) {
                Logger2.log("OptCoreService", "discharge log", e);
            }
        }
        lastDropTime = now;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        try {
            unregisterReceiver(batteryReceiver);
        } catch (Exception ignored) {
            // not registered
        }
        if (ServiceRegistry.serviceManager == localManager) {
            ServiceRegistry.serviceManager = ServiceRegistry.NONE;
        }
        getAliveFile().delete();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return managerBinder;
    }
}
