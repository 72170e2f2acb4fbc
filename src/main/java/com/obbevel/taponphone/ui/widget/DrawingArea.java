package com.obbevel.taponphone.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.Base64;
import android.view.MotionEvent;
import android.view.View;

import java.io.ByteArrayOutputStream;

/**
 * Signature pad: strokes come from touch events handed in by the screen's touch listener and are
 * kept as one path; the result is read back as a PNG in Base64.
 */
public class DrawingArea extends View {
    private final Path path = new Path();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * This becomes false on the first MOVE or UP. A gesture that delivers only DOWN leaves the pad
     * empty.
     */
    private boolean empty = true;

    public DrawingArea(Context context) {
        this(context, null);
    }

    public DrawingArea(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        // Stroke width is in pixels, not dp, so the line looks thinner on denser screens.
        paint.setStrokeWidth(5f);
    }

    /** Adds the touch point to the current stroke; returns true when the event was used. */
    public boolean addTouch(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Each DOWN starts a new subpath, so earlier strokes stay in the same path.
                path.moveTo(x, y);
                break;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                path.lineTo(x, y);
                empty = false;
                break;
            default:
                // Other actions, such as cancel or extra pointers, are reported unused and cause
                // no redraw.
                return false;
        }
        invalidate();
        return true;
    }

    public void clear() {
        path.reset();
        empty = true;
        invalidate();
    }

    public boolean isEmpty() {
        return empty;
    }

    /** The drawing on a white background, PNG-encoded in Base64 without line breaks. */
    public String toBase64() {
        // A view not yet laid out has size 0, which createBitmap rejects, so the bitmap is at
        // least 1×1.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(getWidth(), 1), Math.max(getHeight(), 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // PNG keeps alpha, so without this fill the strokes would sit on a transparent background.
        canvas.drawColor(Color.WHITE);
        canvas.drawPath(path, paint);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The quality value is ignored for PNG, which is lossless.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawPath(path, paint);
    }
}
