/*
 * Holds a branch's id and branch name as strings. It is Serializable so instances can be put in an
 * Intent or Bundle.
 */
package com.cyrira.jaganannathodu.ModalClass;

import java.io.Serializable;

public class BranchModal implements Serializable {

    String id;
    String branchname;


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getBranchname() {
        return branchname;
    }

    public void setBranchname(String branchname) {
        this.branchname = branchname;
    }
}
