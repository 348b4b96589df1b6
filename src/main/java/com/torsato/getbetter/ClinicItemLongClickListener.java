/*
 * Offers deletion when a filled clinic row in the main list is long-pressed. It shows a confirm
 * dialog whose Yes button hands the record to DeleteClinicListener.
 */
package com.torsato.getbetter;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

class ClinicItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final GetBetterActivity activity;


    ClinicItemLongClickListener(final GetBetterActivity activity) {
        this.activity = activity;
    }


    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // Skips the header at position 0 and the footer after the last clinic; position minus one
        // indexes activity.clinics.
        if (position > 0 && position - 1 < activity.clinics.size()) {
            ClinicRecord clinic = (ClinicRecord) activity.clinics.get(position - 1);
            if (clinic.identifier != null) {

                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setTitle("Delete?");
                builder.setMessage("Would you like to delete " + clinic.name + "?");
                builder.setPositiveButton("Yes", new DeleteClinicListener(this, clinic));
                builder.setNegativeButton("No", null);
                builder.create().show();
            }
        }
        // Returns true in every case, which consumes the long press so no normal click follows it.
        return true;
    }
}
