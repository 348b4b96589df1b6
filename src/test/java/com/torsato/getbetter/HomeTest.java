/*
 * Drives GetBetterActivity's home list under Robolectric. It changes the data through the
 * activity's own clinicDao and refreshClinics, and reads what the home starts from the shadow
 * activity and the latest alert dialog. Positions count the header banner as 0. A fresh home has
 * GP at 1, Dentist at 2 and the footer at 3, and a clinic of another speciality gets a row before
 * the footer. Screens the home starts are built from the captured intent to check what they show.
 */
package com.torsato.getbetter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.torsato.android.AboutActivity;
import com.torsato.android.BookingsActivity;
import com.torsato.android.WebActivity;
import com.torsato.android.profile.ProfileActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    GetBetterActivity home;
    ListView list;

    @Before
    public void openHome() {
        home = Robolectric.buildActivity(GetBetterActivity.class).setup().get();
        // Runs work posted to the main looper during setup, so the list is filled before a test
        // reads it.
        shadowOf(Looper.getMainLooper()).idle();
        list = home.findViewById(R.id.listView);
    }

    void fill(String speciality, String identifier, String name) {
        // Saves the clinic straight to the database with a photo address built from the
        // identifier, then redraws the list from it.
        home.clinicDao.upsertClinic(speciality, identifier, "http://localhost:1/photos/" + identifier + ".png", name);
        home.refreshClinics();
        shadowOf(Looper.getMainLooper()).idle();
    }

    void click(int position) {
        // Goes through the list's item click listener; only the position matters, so the view is
        // null and the id 0.
        list.performItemClick(null, position, 0);
    }

    void longClick(int position) {
        // Calls the registered long-click listener directly with just the list and the position.
        list.getOnItemLongClickListener().onItemLongClick(list, null, position, 0);
    }

    List<String> seededRows() {
        return Arrays.asList(home.getString(R.string.header_banner), "Add GP... +", "Add Dentist... +",
                home.getString(R.string.footer_banner));
    }

    @Test
    public void homeShowsBannersAndSeededRows() {
        assertEquals(seededRows(), StartApp.rows(list));
    }

    @Test
    public void emptyRowOpensSearchForItsSpeciality() {
        click(0);
        // The header banner starts nothing.
        assertNull(shadowOf(home).getNextStartedActivity());

        click(2);
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(GetBetterPractitionerSearchActivity.class.getName(), intent.getComponent().getClassName());
        // An empty seeded row passes its own speciality to the search.
        assertEquals("Dentist", intent.getStringExtra("speciality"));
    }

    @Test
    public void footerOpensSearchWithNoSpeciality() {
        click(3);
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(GetBetterPractitionerSearchActivity.class.getName(), intent.getComponent().getClassName());
        assertNull(intent.getStringExtra("speciality"));
    }

    @Test
    public void filledRowOpensProfile() {
        fill("GP", "1", "Harbourside Family Practice");
        click(1);
        Intent intent = shadowOf(home).getNextStartedActivity();
        // The profile is built from the started intent, so it shows the clinic that the row handed
        // over.
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class, intent).setup().get();
        assertEquals("Harbourside Family Practice", ((TextView) profile.findViewById(R.id.nameTextView)).getText().toString());
    }

    @Test
    public void deleteClearsDefaultRowAndRemovesOthers() {
        fill("GP", "1", "Harbourside Family Practice");
        fill("Physiotherapist", "4", "Kangaroo Point Physiotherapy");

        longClick(0);
        longClick(2);
        // After the two fills the rows are header, GP, Dentist (empty), Physiotherapist and
        // footer; the header and the empty row ask nothing.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        longClick(3);
        // Confirming for the Physiotherapist row removes that row.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        longClick(1);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Would you like to delete Harbourside Family Practice?", shadowOf(dialog).getMessage().toString());
        // Confirming for the GP row empties it back to its "Add GP" row rather than removing it,
        // so the list ends as seeded.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(seededRows(), StartApp.rows(list));
    }

    @Test
    public void aboutButtonOpensAbout() {
        home.findViewById(R.id.aboutButton).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, intent).setup().get();
        assertEquals("GetBetter", ((TextView) about.findViewById(R.id.appNameTextView)).getText().toString());
        assertEquals("Version 1.0", ((TextView) about.findViewById(R.id.versionTextView)).getText().toString());
    }

    @Test
    public void bookingsButtonOpensBookings() {
        home.findViewById(R.id.bookingsButton).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        BookingsActivity bookings = Robolectric.buildActivity(BookingsActivity.class, intent).setup().get();
        assertEquals("Bookings", bookings.getTitle().toString());
        assertTrue(loadedUrl(bookings).contains("/appointment/bookings"));
    }

    static String loadedUrl(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        // WebActivity sets a bare WebView as its content view, so it is the first child of
        // android.R.id.content; its shadow records the last URL loaded.
        return shadowOf((WebView) content.getChildAt(0)).getLastLoadedUrl();
    }

    void touch(float fromX, float toX) {
        long now = SystemClock.uptimeMillis();
        home.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, fromX, 200, 0));
        // A press at fromX and a release 100 ms later at toX, drifting 10 pixels down, with no
        // meta state.
        home.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, toX, 210, 0));
    }

    @Test
    public void swipeOpensBookingForm() {
        touch(100, 100);
        // With no horizontal movement, nothing starts.
        assertNull(shadowOf(home).getNextStartedActivity());

        // A 290-pixel move right against 10 pixels down.
        touch(10, 300);
        Intent intent = shadowOf(home).getNextStartedActivity();
        WebActivity web = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        assertEquals("Book Appointment", web.getTitle().toString());
        assertTrue(loadedUrl(web).contains("booking_form=android"));
    }
}
