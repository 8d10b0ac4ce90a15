/*
 * Serializable bean holding an id and a name as strings, with plain getters and setters and no
 * checks, so either may be null.
 */
package com.cyrira.jaganannathodu.ModalClass;

import java.io.Serializable;

public class MandalModal implements Serializable {

    String id;
    String mndname;


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMndname() {
        return mndname;
    }

    public void setMndname(String mndname) {
        this.mndname = mndname;
    }
}
