/*
 * Returns the tapped speciality to the activity that started the picker, as the result extra with
 * RESULT_OK, then closes the picker.
 */
package com.torsato.getbetter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class SpecialtyClickListener implements AdapterView.OnItemClickListener {
    final GetBetterSpecialtiesActivity activity;
    final String[] specialties;


    SpecialtyClickListener(final GetBetterSpecialtiesActivity activity, final String[] specialties) {
        this.activity = activity;
        this.specialties = specialties;
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent result = new Intent();
        // Position indexes the same array the adapter shows, since this list has no header.
        result.putExtra("result", specialties[position]);
        activity.setResult(Activity.RESULT_OK, result);
        activity.finish();
    }
}
