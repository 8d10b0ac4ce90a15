/*
 * Exposes a district name and a bank district code through getters only; this class itself has no
 * way to assign them.
 */
package com.cyrira.jaganannathodu.ModalClass;

import java.io.Serializable;

public class DistrictModal implements Serializable {

    private String disname;
    private String bank_distcode;


    public String getDisname() {
        return disname;
    }

    public String getBank_distcode() {
        return bank_distcode;
    }
}
