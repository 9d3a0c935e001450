package com.talrobex.newbattery.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.BatteryManager;
import android.os.IBinder;
import android.os.Parcel;

import com.power.leidiandianchiyouhua.AppProcessTest;
import com.talrobex.newbattery.pctrl.batterystate.BatteryInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import unnamed.AppUtils2;
import unnamed.BatterySaveManager;
import unnamed.IBatterySaveService;
import unnamed.CapacityHelper;
import unnamed.DbManager;
import unnamed.IBatteryInfoService;
import unnamed.ICapacity;
import unnamed.IntelligentSleepData;
import unnamed.OptimizerDataFetcher;
import unnamed.PrefsUtil;
import unnamed.ServiceRegistry;

/** The core service publishes its binders and records the battery broadcasts. */
@RunWith(RobolectricTestRunner.class)
public class OptCoreServiceTest extends AppProcessTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        AppUtils2.application = app;
        AppUtils2.appContext = app;
        PrefsUtil.preferencesCache.clear();
    }

    private void battery(int level, int plugged) {
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, level).putExtra(BatteryManager.EXTRA_SCALE, 100)
                .putExtra(BatteryManager.EXTRA_PLUGGED, plugged).putExtra(BatteryManager.EXTRA_TEMPERATURE, 312)
                .putExtra(BatteryManager.EXTRA_VOLTAGE, 4200).putExtra(BatteryManager.EXTRA_TECHNOLOGY, "Li-ion"));
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void servesBindersAndRecordsTheBattery() throws Exception {
        battery(50, 0);
        ServiceController<OptCoreService> controller = Robolectric.buildService(OptCoreService.class).create().startCommand(0, 1);
        OptCoreService service = controller.get();
        assertTrue(OptCoreService.getAliveFile().exists());
        battery(50, BatteryManager.BATTERY_PLUGGED_AC);
        battery(58, BatteryManager.BATTERY_PLUGGED_AC);

        // the battery state, as other processes ask for it: through the manager binder of onBind
        IBinder manager = service.onBind(new Intent());
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        data.writeInterfaceToken(OptCoreService.MANAGER_DESCRIPTOR);
        data.writeString("_battery_state");
        manager.transact(OptCoreService.TRANSACTION_GET_SERVICE, data, reply, 0);
        reply.readException();
        IBinder state = reply.readStrongBinder();
        data.recycle();
        reply.recycle();
        BatteryInfo info = new IBatteryInfoService.Stub.Proxy(state).getBatteryInfo();
        assertEquals(58, info.level);
        assertEquals(31.2f, info.temperature, 0.01f);
        assertEquals(4200, info.voltage);
        assertEquals("Li-ion", info.technology);

        // the optimizer data and capacity services, looked up in this process
        OptimizerDataFetcher fetcher = new OptimizerDataFetcher.Stub.Proxy(ServiceRegistry.serviceManager.getService("optimizer_white_data"));
        fetcher.setIntelligentSleep(false);
        assertFalse(fetcher.isIntelligentSleep());
        assertFalse(PrefsUtil.getBoolean("preference_intelligentsleep_switch", true));
        ICapacity capacity = new ICapacity.Stub.Proxy(ServiceRegistry.serviceManager.getService(CapacityHelper.SERVICE_NAME));
        capacity.setRecordTime(System.currentTimeMillis());
        capacity.setPerLevelTime(360000L);
        assertEquals(360000L, capacity.getRemainingTime());
        IntelligentSleepData sleep = (IntelligentSleepData) ServiceRegistry.serviceManager.getService("_intelligentloader");
        assertNotNull(sleep.getAutoStartPackages());
        assertNull(ServiceRegistry.serviceManager.getService("no_such_service"));
        // night saving switched on through the battery-save binder (call 4), read back (call 3)
        IBinder save = ServiceRegistry.serviceManager.getService(BatterySaveManager.SERVICE_NAME);
        Parcel on = Parcel.obtain();
        Parcel onReply = Parcel.obtain();
        on.writeInterfaceToken("com.talrobex.newbattery.pctrl.batterysave.IBatterySaveService");
        on.writeInt(1);
        save.transact(4, on, onReply, 0);
        onReply.readException();
        on.recycle();
        onReply.recycle();
        assertTrue(new IBatterySaveService.Stub.Proxy(save).isNightModeEnabled());
        assertTrue(PrefsUtil.getBoolean("sp_key_night_mode_switch", false));

        // one history row per change: unplugged, plugged in, charged
        SQLiteDatabase db = DbManager.getInstance().openDatabase();
        Cursor cursor = db.query("battery_remainPower", new String[]{"power", "power_charge"}, null, null, null, null, "_id");
        int[][] expected = {{50, -1}, {50, 2}, {58, 1}};
        assertEquals(expected.length, cursor.getCount());
        for (int[] row : expected) {
            assertTrue(cursor.moveToNext());
            assertEquals(row[0], cursor.getInt(0));
            assertEquals(row[1], cursor.getInt(1));
        }
        cursor.close();
        DbManager.getInstance().closeDatabase();

        controller.destroy();
        assertFalse(OptCoreService.getAliveFile().exists());
        assertNull(ServiceRegistry.serviceManager.getService(CapacityHelper.SERVICE_NAME));
    }
}
