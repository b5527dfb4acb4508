/*
 * One payment setting from login; its symbol serves as the currency.
 */
package com.example.yelomerchantappp.login.model.loginResponseModel;

public class PaymentSetting {

    private String symbol;

    public String getSymbol() {
        return symbol;
    }
}
