/*
 * Renders each saved clinic as a row of the main list, recycling row views through a
 * ClinicRowViewHolder kept in each view's tag. An empty slot, whose identifier is null, shows an
 * "Add <speciality>..." label. A filled slot shows the name, the speciality and a photo loaded
 * through AQuery.
 */
package com.torsato.getbetter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.androidquery.AQuery;

import java.util.ArrayList;

public class ClinicRowAdapter extends ArrayAdapter {
    private Activity activity;
    private ArrayList clinics;


    public ClinicRowAdapter(Activity act, int textViewResourceId, ArrayList objects) {
        super(act, textViewResourceId, objects);
        activity = act;
        clinics = objects;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        ClinicRowViewHolder holder;

        // A view is inflated only when no recycled one is offered, and its child lookups are
        // cached in the holder so recycled rows skip findViewById.
        if (view == null) {
            view = activity.getLayoutInflater().inflate(R.layout.get_better_row, parent, false);
            holder = new ClinicRowViewHolder();

            assert view != null;
            holder.labelText = (TextView)view.findViewById(R.id.labelTextView);
            holder.addText = (TextView)view.findViewById(R.id.addTextView);
            holder.nameText = (TextView) view.findViewById(R.id.nameTextView);
            holder.specialtyText = (TextView) view.findViewById(R.id.specaltyTextView);
            holder.nameLayout = (LinearLayout) view.findViewById(R.id.nameLayout);
            holder.photoView = (ImageView) view.findViewById(R.id.circleImageView);

            view.setTag(holder);

        } else {
            holder = (ClinicRowViewHolder)view.getTag();
        }

        // Position here counts only clinic rows, because ListView removes the header offset before
        // calling the adapter.
        ClinicRecord clinicRecord = (ClinicRecord)clinics.get(position);
        // Each branch sets every view it toggles, since a recycled view may still show the other
        // kind of row.
        if (clinicRecord.identifier == null) {
            holder.labelText.setText("Add " + clinicRecord.speciality + "...");
            holder.labelText.setVisibility(View.VISIBLE);
            holder.addText.setVisibility(View.VISIBLE);
            holder.nameLayout.setVisibility(View.GONE);
            // Clears any photo that a recycled filled row left behind.
            holder.photoView.setImageDrawable(null);

        } else {
            holder.nameText.setText(clinicRecord.name);
            holder.specialtyText.setText(clinicRecord.speciality);
            holder.addText.setVisibility(View.INVISIBLE);
            holder.nameLayout.setVisibility(View.VISIBLE);
            holder.labelText.setVisibility(View.GONE);

            AQuery aq = new AQuery(activity.getBaseContext());
            aq = aq.id(holder.photoView);
            // Requests a 120 by 120 photo with memory and file caching on, no target width and no
            // fallback image; ClinicPhotoLoadListener receives the load callback.
            aq.image(clinicRecord.toClinic().getPhotoUrl(120, 120), true, true, 0, 0, new ClinicPhotoLoadListener(this));
        }

        return view;
    }

}
