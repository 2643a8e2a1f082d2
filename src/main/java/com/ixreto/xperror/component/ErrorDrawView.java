/*
 * A touch canvas that stamps a bitmap decoded from resId, centred under the finger, onto an
 * off-screen bitmap sized to the view, then copies that bitmap to the screen on each frame, so
 * stamps accumulate as the finger moves. onTouchEvent records the position and requests a redraw,
 * and onDraw does the stamping while isDrawing is set.
 */
package com.ixreto.xperror.component;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.ixreto.xperror.R;

public class ErrorDrawView extends View {

    private Canvas canvas;
    private Paint paint;
    private Bitmap err;
    private Bitmap bmp;

    private boolean isDrawing;
    private int resId = R.drawable.error;
    private float touchX, touchY;

    public ErrorDrawView(Context context) {
        super(context);
        init();
    }

    public ErrorDrawView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ErrorDrawView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        this.setDrawingCacheEnabled(true);
        paint = new Paint();
        err = BitmapFactory.decodeResource(getResources(), getResId());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldW, int oldH) {
        super.onSizeChanged(w, h, oldW, oldH);
        // A size change replaces the off-screen bitmap with a blank one, so earlier stamps are
        // lost.
        bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        canvas = new Canvas(bmp);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Stamp the error image, centred on the touch point, onto the persistent bitmap
        if (isDrawing) {
            // Example: a 100 by 60 image touched at (200, 150) is drawn from (150, 120). Any
            // redraw while isDrawing is true, not only one caused by a move, adds a stamp.
            this.canvas.drawBitmap(err, touchX - err.getWidth() / 2f, touchY - err.getHeight() / 2f, paint);
        }
        canvas.drawBitmap(bmp, 0, 0, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            // Down only records the position and does not invalidate, so the first stamp appears
            // on the first move.
            case MotionEvent.ACTION_DOWN:
                touchX = event.getX();
                touchY = event.getY();
                isDrawing = true;
                break;
            case MotionEvent.ACTION_MOVE:
                if (isDrawing) {
                    touchX = event.getX();
                    touchY = event.getY();
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_UP:
                if (isDrawing) {
                    touchX = event.getX();
                    touchY = event.getY();
                    // isDrawing is cleared before invalidate, so the lift-off position itself is
                    // not stamped.
                    isDrawing = false;
                    invalidate();
                }
                break;
        }
        return true;
    }

    public int getResId() {
        return resId;
    }

    public void setResId(int resId) {
        this.resId = resId;
        err = BitmapFactory.decodeResource(getResources(), getResId());
    }
}
