/*
 * The product of an order line; its services may be null.
 */
package com.example.yelomerchantappp.orderDetails.model.orderDetails;

public class Product {

    private Services services;

    public Services getServices() {
        return services;
    }
}
