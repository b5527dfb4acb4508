/*
 * Shows a dialog with a header, an id and a barcode image fetched from a URL, with the screen
 * brightness forced to full while it is open. Callers get an instance from getInstance and show
 * it. onCreate inflates the layout and relaxes the thread policy, then init looks up the views,
 * starts the image download, sizes the window and fills in the texts. The back and OK buttons both
 * dismiss whatever instance the static field currently holds.
 */
package com.example.yelomerchantappp.orderDetails.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.StrictMode;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.yelomerchantappp.R;
import com.example.yelomerchantappp.Utils.TextUtil;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Objects;

public class BarcodeDialog extends Dialog {

    /**
     * Holds the instance most recently built by getInstance, so it points at this dialog only
     * until another one is created.
     */
    private static Dialog dialog;
    /**
     * Each call builds a new dialog and overwrites the static field; the caller still has to call
     * show().
     */
    public static Dialog getInstance(Context context,String url,String header, String tookanId) {
        dialog = new BarcodeDialog(context,url,header,tookanId);
        return dialog;
    }
    @Override
    public void onBackPressed() {
        dialog.dismiss();
        super.onBackPressed();

    }
    private TextView btnOk,tvHeaderId,tvBarcodeHeader;
    private ImageView ivBarcode;
    private String header,barCodeUrl,tookanId;
    /**
     * Only stores the values, because the views don't exist until setContentView runs in onCreate.
     */
    private BarcodeDialog(Context context, String barCodeUrl, String header, String tookanId) {
        super(context);
        this.barCodeUrl = barCodeUrl;
        this.header = header;
        this.tookanId = tookanId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_barcode);

        // Network access is permitted on this thread; setIvBarcode downloads on its own thread.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
                .permitAll().build();
        StrictMode.setThreadPolicy(policy);
        init();
    }

    /**
     * Views can only be found after setContentView, so this must run from onCreate. The image
     * arrives later on its own thread, while the texts are set straight away.
     */
    private void init() {
        btnOk = findViewById(R.id.btnOk);
        tvHeaderId = findViewById(R.id.tvHeaderId);
        tvBarcodeHeader = findViewById(R.id.tvBarcodeHeader);
        ivBarcode = findViewById(R.id.ivBarcode);
        setIvBarcode(barCodeUrl);
        setDialogWindow();
        setString();
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    private void setString() {
        tvBarcodeHeader.setText(header);
        btnOk.setText(TextUtil.getString(getContext(), R.string.text_ok));
        tvHeaderId.setText(tookanId);
    }

    private void setDialogWindow() {

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        // Set screen brightness to full
        lp.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_FULL;
        // This first call applies only the brightness override to the window.
        Objects.requireNonNull(getWindow()).setAttributes(lp);

        // Copies the window's full current attributes back into lp, so the size and gravity
        // changes below keep the brightness and every other setting.
        lp.copyFrom(getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        getWindow().setAttributes(lp);
    }

    /**
     * Downloads on a background thread and shows the bitmap on the UI thread. A malformed URL or
     * failed download is only logged and leaves the image empty; undecodable data yields a null
     * bitmap, which clears the view.
     */
    private void setIvBarcode(final String url) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    InputStream inputStream = new URL(url).openConnection().getInputStream();
                    final Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                    inputStream.close();
                    // The view may only be touched on the UI thread, so the bitmap is posted to
                    // the main looper.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            ivBarcode.setImageBitmap(bitmap);
                        }
                    });
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }




}
