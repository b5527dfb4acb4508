/*
 * Gives callers the order-details screen class, so they can build intents without importing that
 * activity.
 */
package com.example.yelomerchantappp.Utils;

import com.example.yelomerchantappp.orderDetails.activity.OrderDetailsActivity;

public class OrderUtil {

    public static Class<?> getOrderDetailsActivity() {
        return OrderDetailsActivity.class;
    }
}
