/*
 * Wraps a fixed-name SQLite file and reads or updates whole tables through the static database
 * handle, which this class never assigns. onCreate and onUpgrade do nothing, so the tables must
 * already exist in the file. Callers set database before calling queryRecords or updateField;
 * otherwise both throw NullPointerException. queryRecords maps every row of a named table into
 * ConfigItem objects, and updateField writes one value to one column across that table.
 */
package app.net;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

public class RecordDatabase extends SQLiteOpenHelper {
    /**
     * Static, so every instance shares one handle; close() closes it without clearing the field.
     */
    public static SQLiteDatabase database;

    public RecordDatabase(Context context) {
        // The file name is fixed and the version is 1. Because onCreate and onUpgrade are empty,
        // the helper adds no schema when it creates or upgrades the file.
        super(context, "libg.so", null, 1);
    }

    public void onCreate(SQLiteDatabase sqLiteDatabase) {
    }

    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i2) {
    }

    /**
     * Closes the shared static handle first, then the helper's own database; a null handle is
     * skipped.
     */
    public synchronized void close() {
        SQLiteDatabase sQLiteDatabase = database;
        if (sQLiteDatabase != null) {
            sQLiteDatabase.close();
        }
        super.close();
    }

    /**
     * Queries all columns of the table named by str with no filter and no order, so row order is
     * whatever SQLite returns. An empty table makes moveToFirst false and returns an empty list.
     */
    public ArrayList<ConfigItem> queryRecords(String str) {
        ConfigItem yaoqianConfigItem;
        int i;
        Cursor cursor = database.query(str, null, null, null, null, null, null);
        ArrayList<ConfigItem> arrayList = new ArrayList<>();
        if (cursor.moveToFirst()) {
            i = 0;
            // Moves to each absolute position from 0 to getCount() - 1 instead of stepping with
            // moveToNext.
            while (i < cursor.getCount()) {
                cursor.moveToPosition(i);
                yaoqianConfigItem = new ConfigItem();
                // Column 0 is read and dropped; columns 1 to 17 become column1 to column17 in the
                // same order.
                cursor.getInt(0);
                String string = cursor.getString(1);
                String string2 = cursor.getString(2);
                String string3 = cursor.getString(3);
                String string4 = cursor.getString(4);
                String string5 = cursor.getString(5);
                String string6 = cursor.getString(6);
                String string7 = cursor.getString(7);
                String string8 = cursor.getString(8);
                String string9 = cursor.getString(9);
                String string10 = cursor.getString(10);
                String string11 = cursor.getString(11);
                String string12 = cursor.getString(12);
                String string13 = cursor.getString(13);
                String string14 = cursor.getString(14);
                String string15 = cursor.getString(15);
                String string16 = cursor.getString(16);
                String string17 = cursor.getString(17);
                // Columns 18 to 99 are read and discarded. Each row must have at least 101
                // columns, or reading an out-of-range index throws.
                cursor.getString(18);
                cursor.getString(19);
                cursor.getString(20);
                cursor.getString(21);
                cursor.getString(22);
                cursor.getString(23);
                cursor.getString(24);
                cursor.getString(25);
                cursor.getString(26);
                cursor.getString(27);
                cursor.getString(28);
                cursor.getString(29);
                cursor.getString(30);
                cursor.getString(31);
                cursor.getString(32);
                cursor.getString(33);
                cursor.getString(34);
                cursor.getString(35);
                cursor.getString(36);
                cursor.getString(37);
                cursor.getString(38);
                cursor.getString(39);
                cursor.getString(40);
                cursor.getString(41);
                cursor.getString(42);
                cursor.getString(43);
                cursor.getString(44);
                cursor.getString(45);
                cursor.getString(46);
                cursor.getString(47);
                cursor.getString(48);
                cursor.getString(49);
                cursor.getString(50);
                cursor.getString(51);
                cursor.getString(52);
                cursor.getString(53);
                cursor.getString(54);
                cursor.getString(55);
                cursor.getString(56);
                cursor.getString(57);
                cursor.getString(58);
                cursor.getString(59);
                cursor.getString(60);
                cursor.getString(61);
                cursor.getString(62);
                cursor.getString(63);
                cursor.getString(64);
                cursor.getString(65);
                cursor.getString(66);
                cursor.getString(67);
                cursor.getString(68);
                cursor.getString(69);
                cursor.getString(70);
                cursor.getString(71);
                cursor.getString(72);
                cursor.getString(73);
                cursor.getString(74);
                cursor.getString(75);
                cursor.getString(76);
                cursor.getString(77);
                cursor.getString(78);
                cursor.getString(79);
                cursor.getString(80);
                cursor.getString(81);
                cursor.getString(82);
                cursor.getString(83);
                cursor.getString(84);
                cursor.getString(85);
                cursor.getString(86);
                cursor.getString(87);
                cursor.getString(88);
                cursor.getString(89);
                cursor.getString(90);
                cursor.getString(91);
                cursor.getString(92);
                cursor.getString(93);
                cursor.getString(94);
                cursor.getString(95);
                cursor.getString(96);
                cursor.getString(97);
                cursor.getString(98);
                cursor.getString(99);
                // Index 100 is stored as column18, so column17 and column18 come from cursor
                // positions 17 and 100.
                String string18 = cursor.getString(100);
                yaoqianConfigItem.column1 = string;
                yaoqianConfigItem.column2 = string2;
                yaoqianConfigItem.column3 = string3;
                yaoqianConfigItem.column4 = string4;
                yaoqianConfigItem.column5 = string5;
                yaoqianConfigItem.column6 = string6;
                yaoqianConfigItem.column7 = string7;
                yaoqianConfigItem.column8 = string8;
                yaoqianConfigItem.column9 = string9;
                yaoqianConfigItem.column10 = string10;
                yaoqianConfigItem.column11 = string11;
                yaoqianConfigItem.column12 = string12;
                yaoqianConfigItem.column13 = string13;
                yaoqianConfigItem.column14 = string14;
                yaoqianConfigItem.column15 = string15;
                yaoqianConfigItem.column16 = string16;
                yaoqianConfigItem.column17 = string17;
                yaoqianConfigItem.column18 = string18;
                // Each item is given the name of the table it came from.
                yaoqianConfigItem.linkNames(str);
                arrayList.add(yaoqianConfigItem);
                i++;
            }
        }
        // The items hold plain Strings, so they stay valid after the cursor is closed.
        cursor.close();
        return arrayList;
    }

    /**
     * Runs an UPDATE with no WHERE clause, so every row gets the same value in that column.
     * Example: ("t", "c", "x") executes update t set c = ? with "x" bound, changing c in all rows
     * of t.
     */
    public void updateField(String str, String str2, String str3) {
        // The value is bound as an argument; table and column names come from the caller.
        str = "update " + str + " set " + str2 + " = ?";
        database.execSQL(str, new Object[]{str3});
    }
}
