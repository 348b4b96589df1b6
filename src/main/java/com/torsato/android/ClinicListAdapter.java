/*
 * Builds one list row per clinic from the layout passed in, reusing a recycled row when the list
 * offers one and inflating a new one otherwise, then sets the name and the specialities joined by
 * a comma and a space.
 */
package com.torsato.android;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.torsato.android.models.Clinic;

import java.util.ArrayList;

/**
 * Shows each clinic's name and specialities in the given layout. Every caller passes the last
 * three arguments as null, and nothing reads them.
 */
public class ClinicListAdapter extends ArrayAdapter {
    private final Activity activity;
    private final int layout;

    public ClinicListAdapter(Activity activity, int layout, ArrayList clinics, Object unused1, Object unused2, Object unused3) {
        super(activity, layout, clinics);
        this.activity = activity;
        this.layout = layout;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            // Inflating against parent without attaching gives the row the parent's layout params,
            // and the ListView adds the row itself.
            view = activity.getLayoutInflater().inflate(layout, parent, false);
        }
        // Items must be Clinic objects; specialities GP and Dentist show as "GP, Dentist".
        Clinic clinic = (Clinic) getItem(position);
        ((TextView) view.findViewById(R.id.nameTextView)).setText(clinic.name);
        ((TextView) view.findViewById(R.id.specialtiesTextView)).setText(TextUtils.join(", ", clinic.specialties));
        return view;
    }
}
