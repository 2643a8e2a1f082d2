/*
 * A compound view that inflates error_message_preview_layout into itself, shows a title and
 * message taken from its XML attributes or setters, and can render itself to a fixed-size bitmap.
 * The title and message fields mirror what the two TextViews display.
 */
package com.ixreto.xperror.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixreto.xperror.R;

public class ErrorMessagePreview extends RelativeLayout {

    private String title;
    private String message;
    TextView tvTitle;
    TextView tvMessage;

    public ErrorMessagePreview(Context context) {
        super(context);
        init(null, 0);
    }

    public ErrorMessagePreview(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs, 0);
    }

    public ErrorMessagePreview(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs, defStyle);
    }

    private void init(AttributeSet attrs, int defStyle) {
        // Load attributes
        View v = inflate(getContext(), R.layout.error_message_preview_layout, this);
        // The TypedArray is read for both strings and then recycled; an attribute left out yields
        // a null string.
        final TypedArray a = getContext().obtainStyledAttributes(
                attrs, R.styleable.ErrorMessagePreview, defStyle, 0);

        title = a.getString(R.styleable.ErrorMessagePreview_title);
        message = a.getString(R.styleable.ErrorMessagePreview_message);
        tvTitle = v.findViewById(R.id.title);
        tvMessage = v.findViewById(R.id.message);

        title = a.getString(R.styleable.ErrorMessagePreview_title);
        message = a.getString(R.styleable.ErrorMessagePreview_message);

        tvTitle.setText(title);
        tvMessage.setText(message);

        a.recycle();
    }

    public Bitmap takeSnapshot() {
        setDrawingCacheEnabled(true);
        buildDrawingCache(false);
        // Precondition: the view must be laid out with a nonzero size, since the image comes from
        // its drawing cache; caching is turned off again once the bitmap has been created from it.
        Bitmap bitmap = Bitmap.createBitmap(getDrawingCache(false));
        setDrawingCacheEnabled(false);
        // Scaled to 435 by 300 pixels whatever the view's aspect ratio, with filtering off.
        return Bitmap.createScaledBitmap(bitmap, 435, 300, false);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
        tvTitle.setText(title);
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
        tvMessage.setText(message);
    }
}
