package com.torsato.getbetter;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens the local "GetBetter" database, which holds the single clinics table.
 */
public class ClinicDbHelper extends SQLiteOpenHelper {
    /**
     * Raising this makes SQLiteOpenHelper call onUpgrade on existing databases.
     */
    private static final int database_version = 1;

    ClinicDbHelper(Context context) {
        super(context, database_name, null, database_version);
    }

    /**
     * Query projection. Its order fixes the indexes used in ClinicDao.readClinic.
     */
    public static String[] columns = { tables.ID, tables.CREATED_AT, tables.IDENTIFIER, tables.LATITUDE, tables.LONGITUDE, tables.NAME, tables.PHOTO, tables.SPECIALITY};

    static final String database_name = "GetBetter";
    static class tables {
        static final String ID = "id";
        static final String PHOTO = "photo";
        static final String CREATED_AT = "createdAt";
        static final String LATITUDE = "latitude";
        static final String LONGITUDE = "longitude";
        static final String NAME = "name";
        static final String SPECIALITY = "speciality";
        static final String IDENTIFIER = "identifier";
    }

    /**
     * ClinicDao writes only identifier, name, photo and speciality, so createdAt, latitude and
     * longitude stay null.
     */
    static final String columns_create_clinics =
            "CREATE TABLE " + "clinics " +
                    "(" + tables.ID + " integer primary key autoincrement, " +
                    tables.CREATED_AT + " DATE, " +
                    tables.IDENTIFIER + " TEXT, " +
                    tables.LATITUDE + " REAL, " +
                    tables.LONGITUDE + " REAL, " +
                    tables.NAME + " TEXT, " +
                    tables.PHOTO + " TEXT, " +
                    tables.SPECIALITY + " TEXT" +
                    ");";



    @Override
    public void onCreate(SQLiteDatabase database) {
        // Runs only when the database file is first created.
        database.execSQL(columns_create_clinics);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
