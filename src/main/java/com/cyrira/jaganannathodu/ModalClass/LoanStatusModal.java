/*
 * Pairs a loan-status id with its reason text. Both are strings, and the class is Serializable so
 * it can be passed as an extra.
 */
package com.cyrira.jaganannathodu.ModalClass;

import java.io.Serializable;

public class LoanStatusModal implements Serializable {

    String id;
    String reason;


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }
}
