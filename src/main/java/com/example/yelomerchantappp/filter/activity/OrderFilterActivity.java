package com.example.yelomerchantappp.filter.activity;

import com.example.yelomerchantappp.base.activity.BaseActivity;

import java.util.ArrayList;

/**
 * Filters the order list; keeps the merchants it offers until logout.
 */
public class OrderFilterActivity extends BaseActivity {

    public static ArrayList<Object> merchantListData;
}
