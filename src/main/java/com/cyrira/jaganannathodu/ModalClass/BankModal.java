/*
 * Holds a bank's id and its name as strings. It is Serializable so it can be passed between
 * components as an extra.
 */
package com.cyrira.jaganannathodu.ModalClass;

import java.io.Serializable;

public class BankModal implements Serializable {

    String id;
    String bankname;


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getBankname() {
        return bankname;
    }

    public void setBankname(String bankname) {
        this.bankname = bankname;
    }
}
