/*
 * Holds an id and a description as plain strings, Serializable so instances can be put in an
 * Intent or Bundle as an extra.
 */
package com.cyrira.jaganannathodu.ModalClass;

import java.io.Serializable;

public class ActivityMpdalClass implements Serializable {

    String id;
    String description;


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
