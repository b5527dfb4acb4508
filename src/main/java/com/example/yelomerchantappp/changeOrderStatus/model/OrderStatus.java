package com.example.yelomerchantappp.changeOrderStatus.model;

/**
 * A status an order may move to: its label and its code.
 */
public class OrderStatus {

    private final String label;
    private final int code;

    public OrderStatus(String label, int code) {
        this.label = label;
        this.code = code;
    }

    public String getLabel() {
        return label;
    }

    public int getCode() {
        return code;
    }
}
