package com.example.yelomerchantappp.orderDetails.activity;

import com.example.yelomerchantappp.base.activity.BaseActivity;

/**
 * An order's details, opened for the order in EXTRA_ORDER_ID.
 */
public class OrderDetailsActivity extends BaseActivity {
}
