/*
 * Serializable bean carrying BeneficiaryAadhaarNo and BeneficiaryName strings with plain
 * accessors. Values are stored as given, with no format or length checks, and both stay null until
 * set.
 */
package com.cyrira.jaganannathodu.ModalClass;

import java.io.Serializable;

public class surveylistModal implements Serializable {

    String BeneficiaryAadhaarNo;
    String BeneficiaryName;


    public String getBeneficiaryAadhaarNo() {
        return BeneficiaryAadhaarNo;
    }

    public void setBeneficiaryAadhaarNo(String beneficiaryAadhaarNo) {
        BeneficiaryAadhaarNo = beneficiaryAadhaarNo;
    }

    public String getBeneficiaryName() {
        return BeneficiaryName;
    }

    public void setBeneficiaryName(String beneficiaryName) {
        BeneficiaryName = beneficiaryName;
    }
}
