/*
 * Opens BookingsActivity when the main screen's bookings button is tapped, with no extras and no
 * result expected back.
 */
package com.torsato.getbetter;

import android.content.Intent;
import android.view.View;

import com.torsato.android.BookingsActivity;

class OpenBookingsListener implements View.OnClickListener {
    final GetBetterActivity activity;


    OpenBookingsListener(final GetBetterActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(View v) {
        Intent bookingsIntent = new Intent(activity, BookingsActivity.class);
        activity.startActivity(bookingsIntent);
    }
}
