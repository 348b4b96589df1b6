/*
 * Confirms replacing an existing practitioner for a speciality. It overwrites that speciality's
 * row with the chosen clinic, using the clinic's own speciality when none was picked, then closes
 * the search screen.
 */
package com.torsato.getbetter;

import android.content.DialogInterface;

import com.torsato.android.models.Clinic;

class ReplaceClinicListener implements DialogInterface.OnClickListener {
    final GetBetterPractitionerSearchActivity activity;
    final String speciality;
    final Clinic clinic;


    ReplaceClinicListener(final GetBetterPractitionerSearchActivity activity, final String speciality, final Clinic clinic) {
        this.activity = activity;
        this.speciality = speciality;
        this.clinic = clinic;
    }


    @Override
    public void onClick(DialogInterface dialog, int which) {
        String clinicSpeciality = speciality == null ? clinic.speciality : speciality;
        activity.clinicDao.upsertClinic(clinicSpeciality, clinic.getIdentifier(),clinic.photo, clinic.name);
        activity.finish();
    }
}
