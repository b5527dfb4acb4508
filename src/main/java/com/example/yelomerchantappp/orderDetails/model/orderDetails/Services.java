/*
 * Tracking link and job status; the tests allow tracking only when the link is not empty.
 */
package com.example.yelomerchantappp.orderDetails.model.orderDetails;

public class Services {

    private String trackingLink;
    private int jobStatus;

    public String getTrackingLink() {
        return trackingLink;
    }

    public int getJobStatus() {
        return jobStatus;
    }
}
