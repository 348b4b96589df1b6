/*
 * Holds one clinics-table row and converts it to the shared Clinic model, where identifier fills
 * both identifier and profileId.
 */
package com.torsato.getbetter;

import com.torsato.android.models.Clinic;

public class ClinicRecord {
    public Long id;
    public String identifier;
    public String speciality;
    public String name;
    public String photo;


    public Clinic toClinic() {
        Clinic clinic = new Clinic();
        clinic.identifier = identifier;
        clinic.profileId = identifier;
        clinic.name = name;
        clinic.photo = photo;
        return clinic;
    }

}
