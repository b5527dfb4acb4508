/*
 * Robolectric tests of BarcodeDialog, built through getInstance with an activity, an image URL, a
 * header and an id. It downloads the image off the main thread into ivBarcode, shows both texts,
 * sets the window to full brightness, and closes on OK or back. A loopback HTTP server serves a
 * 30×10 PNG and holds the response on a latch, so the test can see the dialog shown before the
 * image arrives; loaded then polls the main looper until the bitmap is posted.
 */
package com.example.yelomerchantappp.orderDetails.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.yelomerchantappp.R;
import com.example.yelomerchantappp.orderDetails.activity.OrderDetailsActivity;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BarcodeDialogTest {

    /**
     * JUnit makes a new instance per test method, so each test gets its own freshly set up
     * OrderDetailsActivity.
     */
    private final Activity screen = Robolectric.buildActivity(OrderDetailsActivity.class).setup().get();

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private Dialog show(String url) {
        // The fixed header and id are the texts later read back from the layout.
        Dialog dialog = BarcodeDialog.getInstance(screen, url, "Scan at pickup", "T-17");
        dialog.show();
        return dialog;
    }

    /** The barcode arrives from a background thread; waits up to five seconds for it. */
    private static ImageView loaded(Dialog dialog) throws InterruptedException {
        ImageView barcode = dialog.findViewById(R.id.ivBarcode);
        // 100 rounds of 50 ms make the five seconds; idling each round runs the main-thread post
        // that sets the bitmap, and an empty view is still returned so the caller's assertions
        // fail.
        for (int i = 0; i < 100 && barcode.getDrawable() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return barcode;
    }

    @Test
    public void showsTheDownloadedBarcodeAtFullBrightness() throws Exception {
        // Holding the response until countDown proves the dialog shows, with an empty image,
        // before the download finishes.
        CountDownLatch slowNetwork = new CountDownLatch(1);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A black 30×10 PNG encoded in memory; its width of 30 is checked later to confirm the
        // decoded image is this one.
        ImageIO.write(new BufferedImage(30, 10, BufferedImage.TYPE_INT_RGB), "png", png);
        // Port 0 lets the system pick a free port on loopback; a backlog of 0 means the system
        // default.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/barcode.png", exchange -> {
            try {
                // The five-second timeout keeps the handler from hanging if the latch is never
                // opened.
                slowNetwork.await(5, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            exchange.sendResponseHeaders(200, png.size());
            exchange.getResponseBody().write(png.toByteArray());
            exchange.close();
        });
        server.start();
        try {
            Dialog dialog = show("http://127.0.0.1:" + server.getAddress().getPort() + "/barcode.png");
            assertTrue(dialog.isShowing());
            assertNull(((ImageView) dialog.findViewById(R.id.ivBarcode)).getDrawable());
            slowNetwork.countDown();
            BitmapDrawable barcode = (BitmapDrawable) loaded(dialog).getDrawable();
            assertEquals(30, barcode.getBitmap().getWidth());
            assertEquals("Scan at pickup", text(dialog, R.id.tvBarcodeHeader));
            assertEquals("T-17", text(dialog, R.id.tvHeaderId));
            assertEquals("OK", text(dialog, R.id.btnOk));
            // Delta 0 demands the exact full-brightness constant.
            assertEquals(WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_FULL, dialog.getWindow().getAttributes().screenBrightness, 0f);
            dialog.findViewById(R.id.btnOk).performClick();
            assertFalse(dialog.isShowing());

            // The latch is already open, so this second dialog only checks that back closes it.
            dialog = show("http://127.0.0.1:" + server.getAddress().getPort() + "/barcode.png");
            dialog.onBackPressed();
            assertFalse(dialog.isShowing());
        } finally {
            // Stopping in finally frees the port even when an assertion fails.
            server.stop(0);
        }
    }

    @Test
    public void aBadAddressLeavesTheImageEmptyAndTheDialogOpen() {
        // An unparsable URL and a loopback port nothing is expected to serve both leave the image
        // empty without closing the dialog.
        for (String url : new String[] {"not a url", "http://127.0.0.1:1/barcode.png"}) {
            Dialog dialog = show(url);
            assertNull(((ImageView) dialog.findViewById(R.id.ivBarcode)).getDrawable());
            assertTrue(dialog.isShowing());
            dialog.dismiss();
        }
    }
}
