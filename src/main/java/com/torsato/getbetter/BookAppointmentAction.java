/*
 * Opens the appointment booking web page in a WebActivity when TouchGestureHandler calls
 * onGesture. GetBetterActivity feeds every touch to this handler, and the page address and title
 * reach WebActivity as intent extras.
 */
package com.torsato.getbetter;

import android.content.Intent;

import com.torsato.android.TouchGestureHandler;
import com.torsato.android.WebActivity;

class BookAppointmentAction extends TouchGestureHandler {
    final GetBetterActivity activity;


    BookAppointmentAction(final GetBetterActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onGesture() {
        Intent webIntent = new Intent(activity, WebActivity.class);
        webIntent.putExtra("url", "https://booking.example/appointment/iphone_index.php?id=42613&booking_form=android");
        webIntent.putExtra("title", "Book Appointment");
        activity.startActivity(webIntent);
    }
}
