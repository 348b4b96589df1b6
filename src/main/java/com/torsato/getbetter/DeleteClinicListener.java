/*
 * Runs when the user confirms deletion. It clears or removes the clinic's row through the main
 * activity's ClinicDao, then reloads the list so the change shows.
 */
package com.torsato.getbetter;

import android.content.DialogInterface;

class DeleteClinicListener implements DialogInterface.OnClickListener {
    final ClinicItemLongClickListener parent;
    final ClinicRecord clinic;


    DeleteClinicListener(final ClinicItemLongClickListener parent, final ClinicRecord clinic) {
        this.parent = parent;
        this.clinic = clinic;
    }


    @Override
    public void onClick(DialogInterface dialog, int which) {
        parent.activity.clinicDao.deleteClinic(clinic);
        parent.activity.refreshClinics();
    }
}
