package com.example.yelomerchantappp.billingPlan.activity;

import com.example.yelomerchantappp.base.activity.BaseActivity;

/**
 * The merchant's billing plan.
 */
public class BillingPlanActivity extends BaseActivity {
}
