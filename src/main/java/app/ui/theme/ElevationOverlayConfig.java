package app.ui.theme;

import android.content.Context;
import android.graphics.Color;

import theming.ThemeAttributes;

import com.obbevel.taponphone.R;

import colors.ViewBindings;

/**
 * Values are read once at construction; a theme or density change needs a new instance.
 */
public class ElevationOverlayConfig {

  public final boolean elevationOverlayEnabled;
  public final int elevationOverlayColor;
  public final int surfaceColor;
  public final float displayDensity;

  public ElevationOverlayConfig(Context context) {
    // Missing theme attributes fall back to disabled overlay and transparent colors rather than
    // failing.
    elevationOverlayEnabled =
        ThemeAttributes.getBoolean(context, R.attr.elevationOverlayEnabled, false);
    elevationOverlayColor =
        ViewBindings.resolveColor(context, R.attr.elevationOverlayColor, Color.TRANSPARENT);
    surfaceColor =
        ViewBindings.resolveColor(context, R.attr.colorSurface, Color.TRANSPARENT);
    displayDensity = context.getResources().getDisplayMetrics().density;
  }
}
