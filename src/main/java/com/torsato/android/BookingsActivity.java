package com.torsato.android;

import android.os.Bundle;

/**
 * The booking site's bookings page in the web screen.
 */
public class BookingsActivity extends WebActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getIntent().putExtra("url", "https://booking.example/appointment/bookings.php?id=42613");
        getIntent().putExtra("title", "Bookings");
        super.onCreate(savedInstanceState);
    }
}
