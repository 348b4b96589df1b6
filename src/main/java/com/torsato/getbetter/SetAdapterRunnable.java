/*
 * Installs a freshly built clinic adapter on the main list when refreshClinics runs it from the
 * list's message queue.
 */
package com.torsato.getbetter;

class SetAdapterRunnable implements Runnable {
    final GetBetterActivity activity;
    final ClinicRowAdapter adapter;


    SetAdapterRunnable(final GetBetterActivity activity, final ClinicRowAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }


    @Override
    public void run() {
        activity.clinicList.setAdapter(adapter);
    }
}
