/*
 * Reads every saved power-saving mode from the save_mode_db table into a list of plain items. Each
 * row is mapped column by column, and its serialized value column is turned back into a SaveMode.
 * After one load the cursor, the database and the helper are all closed, and the helper field is
 * cleared. Each SaveModeDao instance therefore serves a single loadSaveModes call.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.talrobex.newbattery.model.SaveMode;

import java.util.ArrayList;

public class SaveModeDao {

    /**
     * Created in the constructor, and closed and set to null at the end of loadSaveModes.
     */
    public SaveModeDbHelper dbHelper;

    /**
     * SaveMode表实体, save_mode_db
     */
    public static class SaveModeItem {
        public String name; // 省电模式名
        public String type; // 省电模式类型
        public String description = ""; // 省电模式描述
        public SaveMode mode; // 省电方案
        public boolean selected = false; // 是否被选中
        public boolean lowPowerSave = false; // 低电量省电
        public boolean scheduleSave = false; // 定时省电
    }

    public SaveModeDao(Context context) {
        dbHelper = new SaveModeDbHelper(context);
    }

    /**
     * 获取所有省电模式
     */
    public ArrayList<SaveModeItem> loadSaveModes() {

        ArrayList<SaveModeItem> saveModes = new ArrayList<SaveModeItem>();

        SQLiteDatabase db = dbHelper.getReadableDatabase();
        // Reads all rows and all columns without a filter, so the list holds every mode in table
        // order.
        Cursor cursor = db.rawQuery("select * from save_mode_db", null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                int idIndex = cursor.getColumnIndex("_id");
                int nameIndex = cursor.getColumnIndex("name");
                int typeIndex = cursor.getColumnIndex("type");
                int descIndex = cursor.getColumnIndex("desc");
                int valueIndex = cursor.getColumnIndex("value");
                int selectedIndex = cursor.getColumnIndex("selected");
                int lowPowerSaveIndex = cursor.getColumnIndex("lowpower_save");
                int scheduleSaveIndex = cursor.getColumnIndex("schedule_save");

                // A row is taken only if all eight columns exist; if any getColumnIndex returned
                // -1, the row is silently left out of the list.
                if (idIndex != -1 && nameIndex != -1 && typeIndex != -1 && descIndex != -1 && valueIndex != -1 && selectedIndex != -1 && lowPowerSaveIndex != -1 && scheduleSaveIndex != -1) {
                    SaveModeItem saveMode = new SaveModeItem();
                    cursor.getInt(idIndex);
                    saveMode.name = cursor.getString(nameIndex);
                    saveMode.type = cursor.getString(typeIndex);
                    saveMode.description = cursor.getString(descIndex);
                    saveMode.mode = SaveMode.deserialize(cursor.getString(valueIndex));
                    // Only the stored value 1 counts as true; 0 or any other number reads as
                    // false.
                    saveMode.selected = cursor.getInt(selectedIndex) == 1;
                    saveMode.lowPowerSave = cursor.getInt(lowPowerSaveIndex) == 1;
                    saveMode.scheduleSave = cursor.getInt(scheduleSaveIndex) == 1;
                    saveModes.add(saveMode);
                }
            }
            cursor.close();
        }
        // Closes the database, then the helper, so both are released before the list is returned.
        db.close();
        closeSqliteDataBase();
        return saveModes;
    }

    private void closeSqliteDataBase() {
        if (dbHelper != null) {
            dbHelper.close();
            dbHelper = null;
        }
    }
}
