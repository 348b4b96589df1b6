/*
 * Caches one list row's child views; ClinicRowAdapter stores it as the row's tag so recycled rows
 * skip view lookups.
 */
package com.torsato.getbetter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class ClinicRowViewHolder {
    TextView labelText;
    TextView addText;
    TextView nameText;
    TextView specialtyText;
    ImageView photoView;
    LinearLayout nameLayout;
}
