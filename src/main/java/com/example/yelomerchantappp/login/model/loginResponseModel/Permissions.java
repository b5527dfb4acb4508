/*
 * Wraps the order permission, which is null when the login JSON lacks that key.
 */
package com.example.yelomerchantappp.login.model.loginResponseModel;

public class Permissions {

    private OrderPermission orderPermission;

    public OrderPermission getOrderPermission() {
        return orderPermission;
    }
}
