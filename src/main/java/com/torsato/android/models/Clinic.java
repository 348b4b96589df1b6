package com.torsato.android.models;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A clinic of the clinic directory. photo is the address of its photo.
 */
public class Clinic implements Serializable {
    public String identifier;
    public String profileId;
    public String name;
    public String photo;
    public String speciality;
    public ArrayList specialties = new ArrayList();

    public String getIdentifier() {
        return identifier;
    }

    public String getPhotoUrl(int width, int height) {
        return photo + "?width=" + width + "&height=" + height;
    }
}
