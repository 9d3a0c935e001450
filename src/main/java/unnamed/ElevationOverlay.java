/*
 * Tints surface colors to show elevation. The constructor reads the theme's enable flag, overlay
 * color, surface color and screen density once. applyElevationOverlay then changes only colors
 * that match the theme surface, blending in the overlay color by an amount that grows with
 * elevation.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.core.graphics.ColorUtils;

import com.google.android.material.R;
import com.google.android.material.color.MaterialColors;
import com.google.android.material.resources.MaterialAttributes;

public class ElevationOverlay {

    public final boolean overlayEnabled;

    public final int overlayColor;

    public final int surfaceColor;

    public final float displayDensity;

    public ElevationOverlay(@NonNull Context context) {
        overlayEnabled = MaterialAttributes.resolveBoolean(
                context, R.attr.elevationOverlayEnabled, /* defaultValue= */ false);
        overlayColor =
                MaterialColors.getColor(
                        context, R.attr.elevationOverlayColor, /* defaultValue= */ Color.TRANSPARENT);
        surfaceColor =
                MaterialColors.getColor(
                        context, R.attr.colorSurface, /* defaultValue= */ Color.TRANSPARENT);
        displayDensity = context.getResources().getDisplayMetrics().density;
    }

    @ColorInt
    public int applyElevationOverlay(@ColorInt int color, float elevation) {
        if (overlayEnabled && isThemeSurfaceColor(color)) {
            color = compositeElevationOverlay(color, elevation);
        }
        return color;
    }

    private boolean isThemeSurfaceColor(@ColorInt int color) {
        // Alpha is ignored on the input side only. A translucent version of the surface color
        // matches, but surfaceColor keeps whatever alpha the theme resolved.
        return ColorUtils.setAlphaComponent(color, 255) == surfaceColor;
    }

    @ColorInt
    private int compositeElevationOverlay(@ColorInt int colorSurface, float elevation) {

        // The blend is done on an opaque copy of the color. The input's original alpha is then put
        // back, so the result keeps the caller's transparency.
        float overlayAlphaFraction = calculateOverlayAlphaFraction(elevation);
        int colorSurfaceAlpha = Color.alpha(colorSurface);
        int colorSurfaceOpaque = ColorUtils.setAlphaComponent(colorSurface, 255);

        int compositeColorOpaque =
                MaterialColors.layer(colorSurfaceOpaque, overlayColor, overlayAlphaFraction);

        return ColorUtils.setAlphaComponent(compositeColorOpaque, colorSurfaceAlpha);
    }

    private float calculateOverlayAlphaFraction(float elevation) {
        if (displayDensity <= 0 || elevation <= 0) {
            return 0f;
        }
        // Elevation arrives in pixels and is turned into dp. For example, 8 px at density 2 gives
        // 4 dp, and log1p(4)≈1.609. That gives (1.609*4.5+2)/100 ≈ 0.092, so the overlay is about
        // 9% strong.
        float dp = elevation / displayDensity;
        float alphaFraction = ((float) Math.log1p(dp) * 4.5f + 2f) / 100f;
        return Math.min(alphaFraction, 1f);
    }
}
