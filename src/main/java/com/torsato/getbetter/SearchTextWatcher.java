/*
 * Starts a search on the given activity after every edit of the watched text; the other two
 * TextWatcher callbacks do nothing.
 */
package com.torsato.getbetter;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Runs a new search each time the search text changes.
 */
class SearchTextWatcher implements TextWatcher {
    final GetBetterPractitionerSearchActivity activity;


    SearchTextWatcher(final GetBetterPractitionerSearchActivity activity) {
        this.activity = activity;
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Fires for text set in code too, so setText starts a search just as typing does.
        activity.runSearch();
    }
}
