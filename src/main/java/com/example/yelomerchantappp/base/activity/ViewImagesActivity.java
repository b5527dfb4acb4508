package com.example.yelomerchantappp.base.activity;

/**
 * The image viewer, opened on EXTRA_IMAGE_LIST at EXTRA_CURRENT_POS.
 */
public class ViewImagesActivity extends BaseActivity {
}
