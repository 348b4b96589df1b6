/*
 * Routes taps on the main clinic list. A tap on an empty speciality slot or on the footer opens
 * the practitioner search, and a tap on a filled slot opens that practitioner's profile. When the
 * search returns, the main activity's onResume reloads the list.
 */
package com.torsato.getbetter;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.torsato.android.profile.ProfileActivity;

class ClinicItemClickListener implements AdapterView.OnItemClickListener {
    final GetBetterActivity activity;

    ClinicItemClickListener(final GetBetterActivity activity) {
        this.activity = activity;
    }


    // Positions are shifted by one because of the list header, which opens nothing.
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (position == 0) {
            return;
        }
        // Any position beyond the clinic rows, such as the footer, opens a search with no
        // speciality. With two clinics, positions 1 and 2 are rows and position 3 is the footer.
        if (position - 1 >= activity.clinics.size()) {
            Intent resultsIntent = new Intent(activity, GetBetterPractitionerSearchActivity.class);
            activity.startActivityForResult(resultsIntent, 0);
        } else {
            ClinicRecord clinic = (ClinicRecord)activity.clinics.get(position-1);
            if (clinic.identifier == null) {
                Intent resultsIntent = new Intent(activity, GetBetterPractitionerSearchActivity.class);
                // The search uses this speciality to narrow its query and keeps it as the slot it
                // is filling.
                resultsIntent.putExtra("speciality", clinic.speciality);
                activity.startActivityForResult(resultsIntent, 0);
            } else {
                Intent profileIntent = new Intent(activity.getBaseContext(), ProfileActivity.class);
                profileIntent.putExtra("clinic", clinic.toClinic());
                activity.startActivity(profileIntent);
            }
        }
    }
}
