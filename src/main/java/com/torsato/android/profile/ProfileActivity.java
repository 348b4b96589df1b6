/*
 * Shows the Clinic passed as a serialized "clinic" extra: its name as text and its photo loaded by
 * AQuery.
 */
package com.torsato.android.profile;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.torsato.android.R;
import com.torsato.android.models.Clinic;

/**
 * Shows the clinic in the "clinic" extra: its name and photo.
 */
public class ProfileActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);

        Clinic clinic = (Clinic) getIntent().getSerializableExtra("clinic");
        ((TextView) findViewById(R.id.nameTextView)).setText(clinic.name);
        // Asks for photo + "?width=240&height=240", with AQuery's memory and file caches on.
        new AQuery(this).id(R.id.photoImageView).image(clinic.getPhotoUrl(240, 240), true, true, 0, 0);
    }
}
