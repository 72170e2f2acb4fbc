/*
 * Reads elevation overlay settings from the context's theme once, at construction: whether
 * overlays are enabled, the overlay and surface colors, and the display density. Attributes the
 * theme lacks fall back to disabled and transparent, so every field has a defined value even for
 * themes that omit them.
 */
package app.ui.theme;

import android.content.Context;
import android.graphics.Color;

import com.google.android.material.resources.MaterialAttributes;

import com.obbevel.taponphone.R;

import com.google.android.material.color.MaterialColors;

public class ElevationOverlayConfig {

  public final boolean elevationOverlayEnabled;
  public final int elevationOverlayColor;
  public final int surfaceColor;
  public final float displayDensity;

  public ElevationOverlayConfig(Context context) {
    elevationOverlayEnabled =
        MaterialAttributes.resolveBoolean(context, R.attr.elevationOverlayEnabled, false);
    elevationOverlayColor =
        MaterialColors.getColor(context, R.attr.elevationOverlayColor, Color.TRANSPARENT);
    surfaceColor =
        MaterialColors.getColor(context, R.attr.colorSurface, Color.TRANSPARENT);
    displayDensity = context.getResources().getDisplayMetrics().density;
  }
}
