package com.example.yelomerchantappp.splash.model.marketingModel;

/**
 * Marketing parameters as the server sends them; the app keeps them without reading their parts.
 */
public class MarketingParams {
}
