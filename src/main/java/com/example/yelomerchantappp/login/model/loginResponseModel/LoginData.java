/*
 * Holds the login response as Gson fills it from JSON keys named like the fields, and an absent
 * key leaves 0, false or null. The getters return the stored objects themselves, so callers share
 * the payment list and the nested models.
 */
package com.example.yelomerchantappp.login.model.loginResponseModel;

import java.util.ArrayList;

/**
 * The logged-in user as the login call returns it.
 */
public class LoginData {

    private String accessToken;
    private int userId;
    private int marketplaceUserId;
    /**
     * In the tests, CommonData reads 2 as admin, 3 as merchant and 8 as manager.
     */
    private int userType;
    private int onboardingBusinessType;
    private boolean tookanActive;
    private boolean acceptRejectEnabled;
    private boolean isCancellationPolicyEnabled;
    /**
     * In the tests, CommonData takes the currency from the first entry's symbol.
     */
    private ArrayList<PaymentSetting> paymentSettings;
    private Permissions permissions;
    private Terminology terminology;

    public String getAccessToken() {
        return accessToken;
    }

    public int getUserId() {
        return userId;
    }

    public int getMarketplaceUserId() {
        return marketplaceUserId;
    }

    public int getUserType() {
        return userType;
    }

    public int getOnboardingBusinessType() {
        return onboardingBusinessType;
    }

    public boolean isTookanActive() {
        return tookanActive;
    }

    public boolean getAcceptRejectEnabled() {
        return acceptRejectEnabled;
    }

    public boolean getIsCancellationPolicyEnabled() {
        return isCancellationPolicyEnabled;
    }

    public ArrayList<PaymentSetting> getPaymentSettings() {
        return paymentSettings;
    }

    public Permissions getPermissions() {
        return permissions;
    }

    public Terminology getTerminology() {
        return terminology;
    }
}
