package com.example.ddbase.widget.petdialog;

import com.example.ddbase.BaseBean;
import com.google.gson.annotations.SerializedName;

/**
 * A random pet name that the pet server offers (the data of app-api-pet-server/white/pet/random/name.json).
 */
public class PetNameData extends BaseBean {

    /**
     * Only petName is read from the reply data.
     */
    @SerializedName("petName")
    private String petName;

    public String getPetName() {
        return petName;
    }
}
