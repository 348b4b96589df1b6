/*
 * Turns a tapped search result into a saved clinic, keeping it as selectedClinic so the speciality
 * picker's answer can be applied to it later.
 */
package com.torsato.getbetter;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.torsato.android.models.Clinic;

class SearchResultClickListener implements AdapterView.OnItemClickListener {
    final GetBetterPractitionerSearchActivity activity;


    SearchResultClickListener(final GetBetterPractitionerSearchActivity activity) {
        this.activity = activity;
    }


    // A clinic with several specialities first asks which one to save.
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.selectedClinic = (Clinic)activity.results.get(position);
        // With exactly one speciality, that one is used directly; with zero or several, the picker
        // opens and answers through onActivityResult.
        if (activity.selectedClinic.specialties.size() == 1) {
            activity.saveClinic(activity.selectedClinic, (String)activity.selectedClinic.specialties.get(0));
        } else {
            Intent intent = new Intent(activity, GetBetterSpecialtiesActivity.class);
            intent.putExtra("specialties", (String[]) activity.selectedClinic.specialties.toArray(new String[activity.selectedClinic.specialties.size()]));
            activity.startActivityForResult(intent, 0);
        }
    }
}
