/*
 * Runs a ClinicSearchTask for the search screen and writes its outcome straight into that
 * activity's views and results field.
 */
package com.torsato.getbetter;

import android.util.Log;
import android.view.View;

import com.torsato.android.ClinicListAdapter;
import com.torsato.android.tasks.ClinicSearchTask;

import java.util.ArrayList;

class SearchClinicsTask extends ClinicSearchTask {
    final GetBetterPractitionerSearchActivity activity;

    SearchClinicsTask(final GetBetterPractitionerSearchActivity activity) {
        this.activity = activity;
    }


    @Override
    protected void onPostExecute(Object result) {
        showResults((ArrayList) result);
    }


    protected void showResults(ArrayList results) {
        activity.progressBar.setVisibility(View.INVISIBLE);
        activity.emptyText.setVisibility(View.INVISIBLE);
        // Stored even when null, because the result click listener reads results by position.
        activity.results = results;

        // A null result is shown as an error, an empty list as no results, and anything else
        // replaces the list adapter.
        if (results != null) {
            if (results.size() == 0) {
                activity.noResultsText.setVisibility(View.VISIBLE);
            } else {
                ClinicListAdapter resultsAdapter = new ClinicListAdapter(activity, R.layout.appointment_list_item, results, null, null, null);
                activity.resultsList.setAdapter(resultsAdapter);
            }

            Log.d("Results", "Got " + results.size());
        } else {
            activity.errorText.setVisibility(View.VISIBLE);
        }
    }
}
