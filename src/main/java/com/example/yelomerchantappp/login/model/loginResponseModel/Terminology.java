/*
 * Holds the marketplace's own words for order statuses. Gson fills them from keys that match the
 * field names exactly, so the keys stay upper case. A key the server leaves out gives null, and
 * DISPATCH and DISPATCHED are two separate labels.
 */
package com.example.yelomerchantappp.login.model.loginResponseModel;

/**
 * The marketplace's own labels for order statuses.
 */
public class Terminology {

    private String DISPATCHED;
    private String DISPATCH;
    private String COMPLETED;
    private String CANCELLED;
    private String ACCEPTED;
    private String REJECTED;
    private String orderReadyToPickUp;

    public String getDISPATCHED() {
        return DISPATCHED;
    }

    public String getDISPATCH() {
        return DISPATCH;
    }

    public String getCOMPLETED() {
        return COMPLETED;
    }

    public String getCANCELLED() {
        return CANCELLED;
    }

    public String getACCEPTED() {
        return ACCEPTED;
    }

    public String getREJECTED() {
        return REJECTED;
    }

    public String getOrderReadyToPickUp() {
        return orderReadyToPickUp;
    }
}
