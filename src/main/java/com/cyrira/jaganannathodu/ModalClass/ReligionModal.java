/*
 * Holds a religion option's id and name as strings. It is Serializable so it can be put into an
 * Intent or Bundle.
 */
package com.cyrira.jaganannathodu.ModalClass;

import java.io.Serializable;

public class ReligionModal implements Serializable {

    String id;
    String religion;


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getReligion() {
        return religion;
    }

    public void setReligion(String religion) {
        this.religion = religion;
    }
}
