/*
 * Opens AboutActivity when the main screen's about button is tapped, with no extras and no result
 * expected back.
 */
package com.torsato.getbetter;

import android.content.Intent;
import android.view.View;

import com.torsato.android.AboutActivity;

class OpenAboutListener implements View.OnClickListener {
    final GetBetterActivity activity;


    OpenAboutListener(final GetBetterActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(View v) {
        Intent aboutIntent = new Intent(activity, AboutActivity.class);
        activity.startActivity(aboutIntent);
    }
}
