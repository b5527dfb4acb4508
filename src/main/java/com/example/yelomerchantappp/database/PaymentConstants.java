package com.example.yelomerchantappp.database;

public class PaymentConstants {

    /** Payment method codes as the server sends them. */
    public enum PaymentValue {
        BILLPLZ(2048);

        public final int intValue;

        PaymentValue(int intValue) {
            this.intValue = intValue;
        }
    }
}
