package printing;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

/**
 * Loads a drawable (a receipt logo) as a bitmap sized for the receipt printer, ready for
 * DevicePreferences.withBackgroundColor and bitmapToRasterData.
 */
public final class PrinterImages {

    public static final PrinterImages INSTANCE = new PrinterImages();

    /** Printable width of a 58 mm receipt printer, in dots. */
    public static final int PAPER_WIDTH = 384;

    /**
     * Draws the drawable no wider than maxWidth; a height above 0 scales it to that height, 0 keeps
     * its own size (aspect ratio kept either way); padding adds blank dots on every side.
     */
    public Bitmap loadBitmap(Context context, int resId, int maxWidth, int height, int padding) {
        Drawable drawable = ContextCompat.getDrawable(context, resId);
        // Drawables without an intrinsic size report -1, so both sides are clamped to 1 to avoid a
        // zero or negative scale.
        int width = Math.max(drawable.getIntrinsicWidth(), 1);
        int drawHeight = Math.max(drawable.getIntrinsicHeight(), 1);
        float scale = height > 0 ? (float) height / drawHeight : 1f;
        // A 200×100 logo with height 120 scales by 1.2 to 240×120. With maxWidth 200 the width
        // limit wins and the scale drops to 1.0, giving 200×100.
        if (width * scale > maxWidth) scale = (float) maxWidth / width;
        // Kept at least 1 because createBitmap rejects a zero width or height.
        int w = Math.max(Math.round(width * scale), 1);
        int h = Math.max(Math.round(drawHeight * scale), 1);
        // Padding lies outside the drawn area, so the bitmap can be up to maxWidth + 2 × padding
        // wide.
        Bitmap bitmap = Bitmap.createBitmap(w + 2 * padding, h + 2 * padding, Bitmap.Config.ARGB_8888);
        drawable.setBounds(padding, padding, padding + w, padding + h);
        drawable.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * The default-argument form: each set bit of defaults (4, 8, 16) takes the default maxWidth
     * (PAPER_WIDTH), height (0) or padding (0) in place of the value given.
     */
    public static Bitmap loadBitmap(PrinterImages images, Context context, int resId, int maxWidth, int height, int padding, int defaults) {
        // defaults 12 (4 | 8) uses a width of 384 and height 0 but keeps the padding given.
        if ((defaults & 4) != 0) maxWidth = PAPER_WIDTH;
        if ((defaults & 8) != 0) height = 0;
        if ((defaults & 16) != 0) padding = 0;
        return images.loadBitmap(context, resId, maxWidth, height, padding);
    }
}
