/*
 * Lets the user search for a practitioner and save one into the clinics table. runSearch cancels
 * any running SearchClinicsTask and starts a new one once at least two characters are typed, and
 * the task fills results and the list. A tapped result is either saved at once or first sent to
 * GetBetterSpecialtiesActivity to pick a speciality, whose answer arrives in onActivityResult.
 * saveClinic writes through this activity's own ClinicDao and then finishes, which closes that dao
 * and returns to the main list.
 */
package com.torsato.getbetter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.torsato.android.ClinicListAdapter;
import com.torsato.android.models.Clinic;
import com.torsato.android.tasks.ClinicSearchTask;

import java.sql.SQLException;
import java.util.ArrayList;

public class GetBetterPractitionerSearchActivity extends Activity {

    TextView emptyText;
    TextView errorText;
    TextView noResultsText;
    ProgressBar progressBar;

    ListView resultsList;
    /**
     * SearchClinicsTask fills this, and SearchResultClickListener indexes it by the tapped
     * position.
     */
    ArrayList results;
    /**
     * Holds the tapped clinic across the speciality picker so onActivityResult can save it.
     */
    Clinic selectedClinic;

    private ClinicSearchTask searchTask;

    private EditText searchEditText;

    ClinicDao clinicDao;

    /**
     * Speciality of the slot that opened this screen, or null when the footer opened it; it is
     * passed to each search.
     */
    private String speciality;


    @Override
    protected void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_get_better_practitioner_search);

        if (getIntent() != null) {
            speciality = getIntent().getStringExtra("speciality");
        }

        clinicDao = new ClinicDao(this);
        try {
            clinicDao.open();
        } catch (SQLException e) {
            e.printStackTrace();
        }

        emptyText = (TextView)findViewById(R.id.emptyText);
        errorText = (TextView)findViewById(R.id.errorTextView);
        noResultsText = (TextView)findViewById(R.id.noResultsTextView);
        progressBar = (ProgressBar)findViewById(R.id.progressBar);

        resultsList = (ListView) findViewById(R.id.listView);
        resultsList.setOnItemClickListener(new SearchResultClickListener(this));

        searchEditText = (EditText)findViewById(R.id.filterEditText);
        searchEditText.addTextChangedListener(new SearchTextWatcher(this));
    }

    @Override
    public void finish() {
        clinicDao.close();
        super.finish();
    }


    /**
     * Saves directly when no clinic with an identifier exists yet for the speciality; otherwise
     * asks before replacing it. A null predefinedSpeciality falls back to the clinic's own
     * speciality for the check and the save.
     */
    final void saveClinic(Clinic clinic, final String predefinedSpeciality) {
        // Example: a result whose only speciality is Dentist arrives with predefinedSpeciality
        // Dentist, so the Dentist slot is checked and filled.
        final String speciality = predefinedSpeciality==null ? clinic.speciality : predefinedSpeciality;
        if (!clinicDao.hasClinic(speciality)) {

            clinicDao.upsertClinic(speciality, clinic.getIdentifier() ,clinic.photo, clinic.name);

            // finish also closes clinicDao, so no dao call may follow it.
            finish();

        } else {
            Log.d("Practitioner", "exists");
            AlertDialog.Builder builder = new AlertDialog.Builder(
                    new ContextThemeWrapper(this, android.R.style.Theme_DeviceDefault_Light_Dialog));
            builder.setTitle("Already exists");
            builder.setMessage("You already have a " + speciality +" set in the app. Do you want to replace it?" );
            // The listener applies the same speciality fallback itself, so it is given the raw
            // predefinedSpeciality.
            builder.setPositiveButton("Yes", new ReplaceClinicListener(this, predefinedSpeciality, clinic));
            builder.setNegativeButton("No", null);

            AlertDialog dialog = builder.create();
            dialog.show();
        }
    }

    final void runSearch() {
        // Cancels a search still in flight before starting another, so only the newest query's
        // task is kept.
        if (searchTask != null) {
            searchTask.cancel(true);
            searchTask = null;
        }

        errorText.setVisibility(View.INVISIBLE);
        noResultsText.setVisibility(View.INVISIBLE);

        // An empty adapter clears the previous results at once while the new search runs.
        ClinicListAdapter resultAdapter = new ClinicListAdapter(this, R.layout.appointment_list_item,  new ArrayList(), null, null, null);
        resultsList.setAdapter(resultAdapter);

        Editable text = searchEditText.getText();
        // Fewer than two characters shows the empty hint instead of searching: "ab" searches, "a"
        // does not.
        if (text != null && text.length() >= 2) {
            progressBar.setVisibility(View.VISIBLE);
            emptyText.setVisibility(View.INVISIBLE);

            searchTask = new SearchClinicsTask(this);
            // Fixed search parameters: first page only, service searches in Australia, narrowed by
            // the slot's speciality.
            searchTask.country = "Australia";
            searchTask.query = text.toString();
            searchTask.page = 1;
            searchTask.searchType = "service";
            searchTask.speciality = speciality;
            searchTask.execute();

        } else {
            progressBar.setVisibility(View.INVISIBLE);
            emptyText.setVisibility(View.VISIBLE);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a picked speciality returns RESULT_OK; backing out of the picker returns without
        // saving.
        if (resultCode == RESULT_OK) {
            String speciality = data.getStringExtra("result");
            saveClinic(selectedClinic, speciality);
        }
    }
}
