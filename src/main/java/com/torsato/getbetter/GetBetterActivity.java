/*
 * Main screen listing the user's saved clinics, with a fixed header and footer, an about button, a
 * bookings button and a gesture that opens booking. The ClinicDao opened in onCreate stays open
 * until finish and serves every list reload and delete. refreshClinics reloads rows from the
 * database on create, on resume and after a delete. The click listeners read the shared clinics
 * list to map list positions back to records.
 */
package com.torsato.getbetter;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ListView;

import com.torsato.android.BaseActivity;
import com.torsato.android.TouchGestureHandler;

import java.sql.SQLException;
import java.util.ArrayList;

public class GetBetterActivity extends BaseActivity {
    ListView clinicList;

    /**
     * Shared with the click listeners, which index it by list position minus one; it is replaced
     * on each refresh.
     */
    ArrayList clinics;
    ClinicDao clinicDao;

    TouchGestureHandler touchHandler = new BookAppointmentAction(this);


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        clinicDao = new ClinicDao(this);
        try {
            clinicDao.open();
        } catch (SQLException e) {
            e.printStackTrace();
        }

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_get_better);

        clinicList = (ListView)findViewById(R.id.listView);
        // The count checks ensure the list never gets a second header or footer.
        if (clinicList.getHeaderViewsCount() == 0) {
            View bannerView = getLayoutInflater().inflate(R.layout.get_better_header, null);
            clinicList.addHeaderView(bannerView);
        }
        if (clinicList.getFooterViewsCount() == 0) {
            View bannerView = getLayoutInflater().inflate(R.layout.get_better_footer, null);
            clinicList.addFooterView(bannerView);
        }

        ImageButton aboutButton = (ImageButton)findViewById(R.id.aboutButton);
        aboutButton.setOnClickListener(new OpenAboutListener(this));

        ImageButton bookingsButton = (ImageButton) findViewById(R.id.bookingsButton);
        bookingsButton.setOnClickListener(new OpenBookingsListener(this));

        clinicList.setOnItemClickListener(new ClinicItemClickListener(this));

        clinicList.setOnItemLongClickListener(new ClinicItemLongClickListener(this));

        refreshClinics();
    }

    @Override
    public void finish() {
        clinicDao.close();
        super.finish();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Reloading here picks up clinics that the search activity saved before returning.
        refreshClinics();
    }


    final void refreshClinics() {
        // Guards against a call made before onCreate has found the list view.
        if (clinicList != null) {
            clinics = clinicDao.getClinics();
            final ClinicRowAdapter adapter = new ClinicRowAdapter(this, R.layout.get_better_row, clinics);
            // Posting defers setAdapter to the list's message queue, so the adapter is swapped on
            // the UI thread after the current event completes.
            clinicList.post(new SetAdapterRunnable(this, adapter));
        }
    }


    // Every touch is fed to the gesture handler, which may open the booking page.
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        touchHandler.handleTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }
}
