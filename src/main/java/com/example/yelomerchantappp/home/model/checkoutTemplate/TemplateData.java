package com.example.yelomerchantappp.home.model.checkoutTemplate;

/**
 * A checkout template field as the server sends it; the app keeps it without reading its parts.
 */
public class TemplateData {
}
