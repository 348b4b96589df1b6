/*
 * Shows the string array passed as the specialties extra as a tappable list. Each tap goes to
 * SpecialtyClickListener, which returns the chosen entry to the caller. Without that extra the
 * list stays empty.
 */
package com.torsato.getbetter;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

public class GetBetterSpecialtiesActivity extends Activity {
    @Override
    protected void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_get_better_specialties);

        if (getIntent() != null) {
            String[] specialties = getIntent().getStringArrayExtra("specialties");
            if (specialties != null) {
                ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.list_item, specialties);
                ListView listView = (ListView)findViewById(R.id.listView);
                listView.setAdapter(adapter);
                listView.setOnItemClickListener(new SpecialtyClickListener(this, specialties));
            }
        }
    }
}
