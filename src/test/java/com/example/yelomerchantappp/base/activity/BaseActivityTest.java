/*
 * Checks two BaseActivity helpers on a resumed order-details screen: hiding the soft keyboard, and
 * opening the image viewer with a list and a start position.
 */
package com.example.yelomerchantappp.base.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.example.yelomerchantappp.orderDetails.activity.OrderDetailsActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    /**
     * setup() runs create, start and resume, which gives a concrete BaseActivity to call into.
     */
    private final BaseActivity screen = Robolectric.buildActivity(OrderDetailsActivity.class).setup().get();

    @Test
    public void hideKeyboardWorksWithAndWithoutFocus() {
        InputMethodManager keyboard = (InputMethodManager) screen.getSystemService(Context.INPUT_METHOD_SERVICE);
        EditText field = new EditText(screen);
        screen.setContentView(field);
        field.requestFocus();
        keyboard.showSoftInput(field, 0);
        BaseActivity.hideKeyboard(screen);
        assertFalse(shadowOf(keyboard).isSoftInputVisible());

        // In the second case the new content has no focused view, and hideKeyboard must still
        // close the keyboard without failing.
        field.clearFocus();
        screen.setContentView(new android.view.View(screen));
        keyboard.showSoftInput(field, 0);
        BaseActivity.hideKeyboard(screen);
        assertFalse(shadowOf(keyboard).isSoftInputVisible());
    }

    @Test
    public void viewImagesOpensTheViewerAtTheImage() {
        screen.viewImages(new ArrayList<>(List.of("https://img.example/a.png", "https://img.example/b.png")), 1);
        // Robolectric records the started intent instead of launching it, so the test can read its
        // component and extras.
        Intent viewer = shadowOf(screen).getNextStartedActivity();
        assertEquals(ViewImagesActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals("https://img.example/b.png", viewer.getStringArrayListExtra("EXTRA_IMAGE_LIST").get(1));
        // The default 0 differs from the expected 1, so a missing extra fails here.
        assertEquals(1, viewer.getIntExtra("EXTRA_CURRENT_POS", 0));
    }
}
