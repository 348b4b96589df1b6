/*
 * Creates the clinics table in the GetBetter SQLite database the first time SQLiteOpenHelper opens
 * it. It also publishes the column names and the column order that ClinicDao reads by position.
 * Version 1 has no upgrade steps.
 */
package com.torsato.getbetter;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class ClinicDbHelper extends SQLiteOpenHelper {
    private static final int database_version = 1;

    ClinicDbHelper(Context context) {
        super(context, database_name, null, database_version);
    }

    /**
     * The order here fixes the cursor positions that ClinicDao reads, so inserting or moving a
     * name shifts every later index.
     */
    public static String[] allColumns = { columns.ID, columns.CREATED_AT, columns.IDENTIFIER, columns.LATITUDE, columns.LONGITUDE, columns.NAME, columns.PHOTO, columns.SPECIALITY};

    static final String database_name = "GetBetter";
    static class columns {
        static final String ID = "id";
        static final String PHOTO = "photo";
        static final String CREATED_AT = "createdAt";
        static final String LATITUDE = "latitude";
        static final String LONGITUDE = "longitude";
        static final String NAME = "name";
        static final String SPECIALITY = "speciality";
        static final String IDENTIFIER = "identifier";
    }

    static final String create_clinics =
            "CREATE TABLE " + "clinics " +
                    "(" + columns.ID + " integer primary key autoincrement, " +
                    columns.CREATED_AT + " DATE, " +
                    columns.IDENTIFIER + " TEXT, " +
                    columns.LATITUDE + " REAL, " +
                    columns.LONGITUDE + " REAL, " +
                    columns.NAME + " TEXT, " +
                    columns.PHOTO + " TEXT, " +
                    columns.SPECIALITY + " TEXT" +
                    ");";



    @Override
    public void onCreate(SQLiteDatabase database) {
        database.execSQL(create_clinics);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
