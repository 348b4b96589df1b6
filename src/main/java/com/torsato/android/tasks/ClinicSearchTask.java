package com.torsato.android.tasks;

import android.net.Uri;
import android.os.AsyncTask;

import com.torsato.android.models.Clinic;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Scanner;

/**
 * Asks the clinic directory for the clinics that match the fields. The result handed to
 * onPostExecute is an ArrayList of Clinic, empty when nothing matches, or null when the directory
 * can't be reached or answers wrongly. The directory's address is the system property
 * clinic.directory. A cancelled task hands nothing on.
 */
public class ClinicSearchTask extends AsyncTask<Void, Void, Object> {
    public String country;
    public String query;
    public int page;
    public String searchType;
    public String speciality;

    @Override
    protected Object doInBackground(Void... params) {
        Uri.Builder uri = Uri.parse(System.getProperty("clinic.directory", "http://localhost:8089")).buildUpon()
                .appendPath("search")
                .appendQueryParameter("country", country)
                .appendQueryParameter("query", query)
                .appendQueryParameter("page", String.valueOf(page))
                .appendQueryParameter("type", searchType);
        if (speciality != null) {
            uri.appendQueryParameter("speciality", speciality);
        }

        try (InputStream in = new URL(uri.build().toString()).openStream()) {
            JSONArray items = new JSONArray(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
            ArrayList clinics = new ArrayList();
            for (int i = 0; i < items.length(); i++) {
                JSONObject item = items.getJSONObject(i);
                Clinic clinic = new Clinic();
                clinic.identifier = item.getString("identifier");
                clinic.name = item.getString("name");
                clinic.photo = item.getString("photo");
                JSONArray specialties = item.getJSONArray("specialties");
                for (int j = 0; j < specialties.length(); j++) {
                    clinic.specialties.add(specialties.getString(j));
                }
                clinic.speciality = specialties.getString(0);
                clinics.add(clinic);
            }
            return clinics;
        } catch (IOException | JSONException e) {
            return null;
        }
    }
}
