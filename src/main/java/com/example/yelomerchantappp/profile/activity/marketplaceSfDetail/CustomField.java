package com.example.yelomerchantappp.profile.activity.marketplaceSfDetail;

/**
 * A marketplace custom field as the server sends it; the app keeps it without reading its parts.
 */
public class CustomField {
}
