/*
 * Holds the per-board preferences that LCSRBbase fills from its controller properties with
 * loadPropertyFromDB and writes back with savePropertyToDB. Each annotated field is one stored
 * value, and the getters and setters only read or replace it.
 */
package card;

import util.AnnClassToDB;

public class CardPreference {

    /**
     * Starts empty. If it is still empty after loading, LCSRBbase.onCreateCardProperties fills it
     * with one '2' per relay the board reports, so six relays give "222222".
     */
    @AnnClassToDB(save = "1", type = 2)
    private String safeStatus = "";
    /**
     * The int field carries annotation type 0, while every String field here carries type 2.
     */
    @AnnClassToDB(save = "1", type = 0)
    private int safeStateTriggerTimeInterval = 5;
    @AnnClassToDB(save = "1", type = 2)
    private String keyA="";
    @AnnClassToDB(save = "1", type = 2)
    private String keyB="";
    @AnnClassToDB(save = "1", type = 2)
    private String directControl="0>0=0; 1>0=0; 2>0=0; 3>0=0;";

    public CardPreference() {
    }

    public String getDirectControl() {
        return directControl;
    }

    public void setDirectControl(String directControl) {
        this.directControl = directControl;
    }

    public String getKeyA() {
        return keyA;
    }

    public void setKeyA(String keyA) {
        this.keyA = keyA;
    }

    public String getKeyB() {
        return keyB;
    }

    public void setKeyB(String keyB) {
        this.keyB = keyB;
    }

    public int getSafeStateTriggerTimeInterval() {
        return safeStateTriggerTimeInterval;
    }

    public void setSafeStateTriggerTimeInterval(int safeStateTriggerTimeInterval) {
        this.safeStateTriggerTimeInterval = safeStateTriggerTimeInterval;
    }

    public String getSafeStatus() {
        return safeStatus;
    }

    public void setSafeStatus(String safeStatus) {
        this.safeStatus = safeStatus;
    }
    
}
