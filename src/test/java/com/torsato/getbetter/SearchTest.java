/*
 * Runs the search screen against the clinic directory stub, which it finds through the
 * clinic.directory system property. A test opens the search by tapping a home row: 1 is GP, and 3,
 * the footer, gives no speciality. It then sets the filter text, waits for the progress bar to
 * hide and reads the result rows. Tapping a result saves it in the home's clinicDao, and the home
 * shows it after a pause and resume.
 */
package com.torsato.getbetter;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.torsato.android.profile.ProfileActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    ActivityController<GetBetterActivity> homeController;
    GetBetterActivity home;

    @Before
    public void openHome() throws Exception {
        // Sets clinic.directory to the stub on every call, even when the server already runs, so a
        // test that moved the property does not carry that into the next.
        Directory.start();
        homeController = Robolectric.buildActivity(GetBetterActivity.class).setup();
        home = homeController.get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps a home row and opens the search screen it asks for. */
    GetBetterPractitionerSearchActivity openSearch(int position) {
        ((ListView) home.findViewById(R.id.listView)).performItemClick(null, position, 0);
        Intent intent = shadowOf(home).getNextStartedActivity();
        return Robolectric.buildActivity(GetBetterPractitionerSearchActivity.class, intent).setup().get();
    }

    List<String> type(GetBetterPractitionerSearchActivity search, String text) throws Exception {
        ((EditText) search.findViewById(R.id.filterEditText)).setText(text);
        // The edit starts a search. await idles the main looper every 20 ms, up to 500 times,
        // until the progress bar is no longer VISIBLE, and the rows are then read whatever the
        // outcome.
        Directory.await(() -> search.progressBar.getVisibility() != View.VISIBLE);
        return StartApp.rows(search.resultsList);
    }

    boolean shown(View view) {
        return view.getVisibility() == View.VISIBLE;
    }

    @Test
    public void typingSearchesTheDirectory() throws Exception {
        GetBetterPractitionerSearchActivity search = openSearch(3);
        // With no speciality, "dent" matches "Dentist" and names holding "Dental", in the order of
        // the stub's clinic list.
        assertEquals(List.of("Bondi Beach Dental Dentist", "Southbank Medical and Dental GP, Dentist",
                "Fremantle Health Hub GP, Physiotherapist, Dentist", "Hobart Smile Studio Dentist"), type(search, "dent"));

        // A single letter lists nothing and shows the empty prompt.
        assertEquals(List.of(), type(search, "d"));
        assertTrue(shown(search.emptyText));

        assertEquals(List.of(), type(search, "zzz"));
        // A query with no matches shows the no-results text, not the error.
        assertTrue(shown(search.noResultsText));
        assertFalse(shown(search.errorText));

        // Points the search at an address with no directory, so the fetch fails and only the error
        // text shows.
        System.setProperty("clinic.directory", "http://localhost:1");
        assertEquals(List.of(), type(search, "dent"));
        assertTrue(shown(search.errorText));
        assertFalse(shown(search.noResultsText));
    }

    @Test
    public void searchForSpecialityKeepsToIt() throws Exception {
        // The GP search keeps to GP clinics. "dental" is not in "Dentist", so only a name can
        // match, which leaves Southbank.
        assertEquals(List.of("Southbank Medical and Dental GP, Dentist"), type(openSearch(1), "dental"));
    }

    /** Searches from a home row and taps the first result. */
    GetBetterPractitionerSearchActivity tapFirstResult(int row, String text) throws Exception {
        GetBetterPractitionerSearchActivity search = openSearch(row);
        type(search, text);
        search.resultsList.performItemClick(null, 0, 0);
        return search;
    }

    void backHome() {
        // Pausing and resuming the home lets it reload its rows, as when it comes back to the
        // front.
        homeController.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void singleSpecialityResultIsSavedAndShownOnHome() throws Exception {
        // A clinic with one speciality is saved at once and the search finishes; row 1 then shows
        // it under GP.
        assertTrue(tapFirstResult(1, "harbour").isFinishing());
        backHome();
        assertEquals("Harbourside Family Practice GP", StartApp.rows(home.clinicList).get(1));
    }

    @Test
    public void severalSpecialitiesArePicked() throws Exception {
        GetBetterPractitionerSearchActivity search = tapFirstResult(3, "southbank");
        Intent pick = shadowOf(search).getNextStartedActivity();
        // Southbank has two specialities, so the search starts the picker with both instead of
        // saving.
        assertArrayEquals(new String[]{"GP", "Dentist"}, pick.getStringArrayExtra("specialties"));
        GetBetterSpecialtiesActivity picker = Robolectric.buildActivity(GetBetterSpecialtiesActivity.class, pick).setup().get();
        ((ListView) picker.findViewById(R.id.listView)).performItemClick(null, 1, 0);
        // Picking position 1, Dentist, finishes the picker, and its result is then handed back to
        // the search.
        assertTrue(picker.isFinishing());
        shadowOf(search).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());

        assertTrue(search.isFinishing());
        backHome();
        assertEquals("Southbank Medical and Dental Dentist", StartApp.rows(home.clinicList).get(2));
    }

    @Test
    public void filledSpecialityAsksBeforeReplacing() throws Exception {
        // Fills Dentist first, so saving another Dentist clinic must ask.
        home.clinicDao.upsertClinic("Dentist", "2", null, "Bondi Beach Dental");
        GetBetterPractitionerSearchActivity search = tapFirstResult(3, "hobart");
        // Without a given speciality the clinic's own is checked.
        search.saveClinic(search.selectedClinic, null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Already exists", shadowOf(dialog).getTitle().toString());
        assertEquals("You already have a Dentist set in the app. Do you want to replace it?", shadowOf(dialog).getMessage().toString());
        // Declining keeps the search open and keeps the old Dentist clinic.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(search.isFinishing());
        assertEquals("Bondi Beach Dental", savedName("Dentist"));

        search.resultsList.performItemClick(null, 0, 0);
        // Tapping the result again and confirming replaces the Dentist clinic and finishes the
        // search.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(search.isFinishing());
        assertEquals("Hobart Smile Studio", savedName("Dentist"));
    }

    String savedName(String speciality) {
        for (Object clinic : home.clinicDao.getClinics()) {
            if (((ClinicRecord) clinic).speciality.equals(speciality)) {
                return ((ClinicRecord) clinic).name;
            }
        }
        return null;
    }

    static int photoColour(View view, int imageId) throws Exception {
        ImageView image = view.findViewById(imageId);
        // Waits until the image has a drawable, since the photo arrives on another thread, then
        // returns the colour of its top-left pixel.
        Directory.await(() -> image.getDrawable() != null);
        return ((BitmapDrawable) image.getDrawable()).getBitmap().getPixel(0, 0);
    }

    @Test
    public void rowAndProfileShowTheServedPhoto() throws Exception {
        tapFirstResult(1, "harbour");
        backHome();
        View row = home.clinicList.getAdapter().getView(1, null, home.clinicList);
        // A fresh GP row is drawn from the saved record and loads the photo the stub serves for
        // that clinic.
        assertEquals(Color.rgb(0xE5, 0x39, 0x35), photoColour(row, R.id.circleImageView));

        home.clinicList.performItemClick(null, 1, 0);
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        // The profile loads the same photo.
        assertEquals(Color.rgb(0xE5, 0x39, 0x35), photoColour(profile.getWindow().getDecorView(), R.id.photoImageView));
    }
}
