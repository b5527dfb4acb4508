/*
 * One line of an order, which links to its product and that product's services.
 */
package com.example.yelomerchantappp.orderDetails.model.orderDetails;

public class OrderDetail {

    private Product product;

    public Product getProduct() {
        return product;
    }
}
