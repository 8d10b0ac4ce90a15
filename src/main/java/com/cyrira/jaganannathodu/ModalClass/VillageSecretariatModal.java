/*
 * Serializable bean pairing an Id string with a VillageSec string through plain accessors; both
 * start null and accept any value.
 */
package com.cyrira.jaganannathodu.ModalClass;

import java.io.Serializable;

public class VillageSecretariatModal implements Serializable {

    String Id;
    String VillageSec;

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getVillageSec() {
        return VillageSec;
    }

    public void setVillageSec(String villageSec) {
        VillageSec = villageSec;
    }
}
