/*
 * Stores the user's saved clinics in the clinics table that ClinicDbHelper creates. open must run
 * before any query, because database stays null until then, and close releases the helper's
 * connection. getClinics reads every row and seeds GP and Dentist rows into an empty table.
 * upsertClinic fills or adds a row keyed by speciality, hasClinic reports whether a speciality
 * already has a practitioner, and deleteClinic clears or removes rows by identifier. A row whose
 * identifier is null is an empty slot, which the main list shows as an add prompt.
 */
package com.torsato.getbetter;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.sql.SQLException;
import java.util.ArrayList;

public class ClinicDao {

    private SQLiteDatabase database;
    private ClinicDbHelper dbHelper;

    public ClinicDao(Context context) {
        dbHelper = new ClinicDbHelper(context);
    }


    public void open() throws SQLException {
        database = dbHelper.getWritableDatabase();
    }

    public void close() {
        dbHelper.close();
    }

    public ArrayList getClinics() {

        ArrayList clinics = new ArrayList();
        Cursor cursor = database.query(tables.CLINICS, ClinicDbHelper.allColumns, null, null, null, null, null);

        // On an empty result, moveToFirst leaves the cursor after the last row, so the loop body
        // never runs.
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            ClinicRecord clinic = readClinic(cursor);
            clinics.add(clinic);
            cursor.moveToNext();
        }
        cursor.close();

        // An empty table is seeded with the two default specialities.
        if (clinics.size() == 0) {
            // The same ContentValues is reused, and the second put overwrites speciality, so the
            // two inserts give two separate rows.
            ContentValues values = new ContentValues();
            values.put(columns.SPECIALITY, "GP");
            database.insert(tables.CLINICS, null, values);

            values.put(columns.SPECIALITY, "Dentist");
            database.insert(tables.CLINICS, null, values);

            // Calling itself again reads the seeded rows back with their generated ids. The second
            // call cannot seed again because the table now holds two rows.
            clinics = getClinics();
        }
        return clinics;
    }


    public void upsertClinic(final String speciality, final String profileId, final String imageUrl ,final String name) {

        ContentValues values = new ContentValues();
        if (speciality != null) {
            values.put(columns.SPECIALITY, speciality);
        }
        if (profileId != null) {
            values.put(columns.IDENTIFIER, profileId);
        }
        if (imageUrl != null) {
            values.put(columns.PHOTO, imageUrl);
        }
        if (name != null) {
            values.put(columns.NAME, name);
        }

        // Finds the existing row by speciality; when several rows match, only the first one read
        // is updated.
        Cursor cursor = database.query(tables.CLINICS, ClinicDbHelper.allColumns, columns.SPECIALITY + "= ?", new String[]{String.valueOf(speciality)}, null, null, null);
        cursor.moveToFirst();

        if (!cursor.isAfterLast()) {
            ClinicRecord clinicRecord = readClinic(cursor);

            // Only columns whose argument was non-null were put, so a null argument leaves that
            // column unchanged on update.
            database.update(tables.CLINICS, values, columns.ID + "=" + clinicRecord.id, null);

            cursor.close();
        } else {
            cursor.close();

            database.insert(tables.CLINICS, null, values);
        }
    }

    /**
     * Indexes follow the order of ClinicDbHelper.allColumns: 0 id, 2 identifier, 5 name, 6 photo, 7
     * speciality. Reordering that array breaks these reads.
     */
    private ClinicRecord readClinic(Cursor cursor) {
        ClinicRecord clinic = new ClinicRecord();
        clinic.id = cursor.getLong(0);
        clinic.identifier = cursor.getString(2);
        clinic.speciality = cursor.getString(7);
        clinic.name = cursor.getString(5);
        clinic.photo = cursor.getString(6);
        return clinic;
    }

    public boolean hasClinic(String speciality) {
        Cursor cursor = database.query(tables.CLINICS, ClinicDbHelper.allColumns, columns.SPECIALITY + "= ?", new String[]{String.valueOf(speciality)}, null, null, null);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            ClinicRecord clinicRecord = readClinic(cursor);
            // A row counts only if it has an identifier, so the seeded empty GP or Dentist slot
            // alone gives false.
            if (clinicRecord.identifier != null) {
                cursor.close();
                return true;
            }
            cursor.moveToNext();
        }
        cursor.close();

        return false;
    }

    // The default specialities keep their row and are only cleared; others are removed.
    public void deleteClinic(ClinicRecord clinicRecord) {
        if (clinicRecord.speciality.equals("GP") || clinicRecord.speciality.equals("Dentist")) {
            ContentValues values = new ContentValues();
            values.putNull(columns.IDENTIFIER);
            values.putNull(columns.PHOTO);
            values.putNull(columns.NAME);
            // The match is on identifier rather than id, so every row sharing that identifier is
            // cleared.
            database.update(tables.CLINICS, values, columns.IDENTIFIER + " = ?", new String[]{String.valueOf(clinicRecord.identifier)});
        } else {
            database.delete(tables.CLINICS, columns.IDENTIFIER + " = ?", new String[]{String.valueOf(clinicRecord.identifier)});
        }
    }


    /**
     * Column names must match those in ClinicDbHelper.columns.
     */
    static class columns {
        static final String ID = "id";
        static final String PHOTO = "photo";
        static final String NAME = "name";
        static final String SPECIALITY = "speciality";
        static final String IDENTIFIER = "identifier";
    }

    static class tables {
        static final String CLINICS = "clinics";
    }
}
