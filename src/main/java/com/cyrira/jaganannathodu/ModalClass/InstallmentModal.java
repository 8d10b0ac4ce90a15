/*
 * Holds one installment's id, total amount and date, all as strings, so any number or date parsing
 * is left to the code that reads them.
 */
package com.cyrira.jaganannathodu.ModalClass;

import java.io.Serializable;

public class InstallmentModal implements Serializable {

    String installmentId;
    /**
     * The amount is kept as text, so parse it before comparing or adding two amounts.
     */
    String totalAmount;
    String installmentDate;


    public String getInstallmentId() {
        return installmentId;
    }

    public void setInstallmentId(String installmentId) {
        this.installmentId = installmentId;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public String getInstallmentDate() {
        return installmentDate;
    }

    public void setInstallmentDate(String installmentDate) {
        this.installmentDate = installmentDate;
    }
}
