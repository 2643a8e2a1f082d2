/*
 * Sets up the editing screen in onCreate: two image grids feed one ErrorDrawView, two text fields
 * mirror into an ErrorMessagePreview, and a button saves the preview as a PNG and then shows an
 * ad. The purchase client is set up before setContentView, and the ad provider is initialised and
 * starts loading only after all views are wired. The click handler also calls AdProvider, but it
 * can only fire after onCreate has returned, by which time init has run.
 */
package com.ixreto.xperror;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.widget.EditText;
import android.widget.GridView;

import com.ixreto.xperror.adapter.BgImageAdapter;
import com.ixreto.xperror.adapter.ErrImageAdapter;
import com.ixreto.xperror.ads.AdEvent;
import com.ixreto.xperror.ads.AdProvider;
import com.ixreto.xperror.component.ErrorDrawView;
import com.ixreto.xperror.component.ErrorMessagePreview;
import com.velvilin.iap.purchase_sdk.PurchaseClient;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Arrays;

/**
 * The user stamps error images on the drawing area, picks its background, types the message
 * preview's title and message, and saves the preview as a PNG.
 */
public class MainActivity extends Activity {
    private static final String TAG = "MainActivity";
    /**
     * The name is fixed, so each save replaces the previous snapshot, because MODE_PRIVATE
     * truncates the existing file in the app's files directory.
     */
    static final String SNAPSHOT_FILE = "snapshot.png";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The purchase client must exist before anything reaches Admob.init.
        // The app has no accounts: the SDK keeps an anonymous user id, generated on the first start.
        PurchaseClient.getInstance(getApplication(), getString(R.string.purchase_api_key)).setUserId(null);
        setContentView(R.layout.activity_main);

        ErrorDrawView errorDrawView = findViewById(R.id.errorDrawView);
        GridView errImages = findViewById(R.id.errImages);
        // Both grids hand their callbacks to the same ErrorDrawView: one sets its error image, the
        // other its background drawable.
        errImages.setAdapter(new ErrImageAdapter(this,
                Arrays.asList(R.drawable.error, R.drawable.error_warning, R.drawable.error_info),
                errorDrawView::setResId));
        GridView bgImages = findViewById(R.id.bgImages);
        bgImages.setAdapter(new BgImageAdapter(this,
                Arrays.asList(R.drawable.bg_teal, R.drawable.bg_green, R.drawable.bg_purple),
                errorDrawView::setBackgroundResource));

        ErrorMessagePreview preview = findViewById(R.id.preview);
        EditText title = findViewById(R.id.titleInput);
        EditText message = findViewById(R.id.messageInput);
        // One watcher serves both fields and rereads both on every edit, so the preview gets the
        // current title and message whichever field changed; an empty field gives an empty string.
        TextWatcher typed = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                preview.setTitle(title.getText().toString());
                preview.setMessage(message.getText().toString());
            }
        };
        title.addTextChangedListener(typed);
        message.addTextChangedListener(typed);

        findViewById(R.id.snapshot).setOnClickListener(v -> {
            try (OutputStream out = openFileOutput(SNAPSHOT_FILE, MODE_PRIVATE)) {
                // PNG is lossless, so the quality value 100 has no effect here.
                preview.takeSnapshot().compress(Bitmap.CompressFormat.PNG, 100, out);
            } catch (IOException e) {
                // A failed write is only logged; the ad below is still shown.
                Log.e(TAG, "Snapshot not saved", e);
            }
            AdProvider.show(this);
        });

        AdProvider.init(this);
        AdProvider.load(new AdEvent() {
            @Override
            public void onAdLoad() {
            }

            @Override
            public void onAdClose() {
            }

            @Override
            public void onError() {
                // Calls change and reloads with this same listener, so each further error repeats
                // change and load.
                AdProvider.change();
                AdProvider.load(this);
            }
        });
    }
}
