/*
 * Checks ClinicDao on a database opened before each test on the Robolectric application. A new
 * database starts with empty GP and Dentist rows, and upsertClinic fills the row of a known
 * speciality in place and appends a row for a new one. hasClinic is true only once a speciality's
 * row has an identifier.
 */
package com.torsato.getbetter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ClinicDaoTest {
    ClinicDao dao;

    @Before
    public void open() throws Exception {
        dao = new ClinicDao(RuntimeEnvironment.getApplication());
        dao.open();
    }

    List<String> rows() {
        List<String> rows = new ArrayList<>();
        for (Object clinic : dao.getClinics()) {
            // Each row reads "speciality:identifier", so an empty seeded row gives "GP:null".
            rows.add(((ClinicRecord) clinic).speciality + ":" + ((ClinicRecord) clinic).identifier);
        }
        return rows;
    }

    @Test
    public void seedsThenUpsertsBySpeciality() {
        assertEquals(List.of("GP:null", "Dentist:null"), rows());
        assertFalse(dao.hasClinic("GP"));

        dao.upsertClinic("GP", "1", "photo", "Harbourside Family Practice");
        dao.upsertClinic("Physiotherapist", "4", "photo", "Kangaroo Point Physiotherapy");
        // The second GP upsert replaces identifier 1 with 3 in the first row instead of adding a
        // row.
        dao.upsertClinic("GP", "3", "photo", "Southbank Medical and Dental");

        assertEquals(List.of("GP:3", "Dentist:null", "Physiotherapist:4"), rows());
        assertTrue(dao.hasClinic("GP"));
        assertFalse(dao.hasClinic("Dentist"));
    }
}
