/*
 * Supplies a Chip's view outline from its ChipDrawable, so shadows and clipping follow the
 * drawable's shape. When the chip has no drawable, it falls back to a fully transparent outline.
 */
package app.chip;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipDrawable;

public class ChipOutlineProvider extends ViewOutlineProvider {

    public final Chip chip;

    public void getOutline(View view, Outline outline) {
        ChipDrawable delegate = chip.chipDrawable;
        if (delegate != null) {
            delegate.getOutline(outline);
        } else {
            outline.setAlpha(0.0f);
        }
    }

    public ChipOutlineProvider(Chip chip) {
        super();
        this.chip = chip;
    }
}
