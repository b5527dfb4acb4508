package com.example.yelomerchantappp.projectDetails.activity;

import com.example.yelomerchantappp.base.activity.BaseActivity;

/**
 * A project's details, opened for the project in EXTRA_PROJECT_ID.
 */
public class ProjectDetailsActivity extends BaseActivity {
}
