/*
 * Holds a loan type's id and name as strings. It is Serializable for passing through an Intent or
 * Bundle.
 */
package com.cyrira.jaganannathodu.ModalClass;

import java.io.Serializable;

public class LoanTypeModal implements Serializable {

    String id;
    String name;


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
