/*
 * Whether the user may update orders; false when the key is absent.
 */
package com.example.yelomerchantappp.login.model.loginResponseModel;

public class OrderPermission {

    private boolean update;

    public boolean getUpdate() {
        return update;
    }
}
