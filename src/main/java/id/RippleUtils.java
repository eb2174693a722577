/*
 * Builds ripple colors and ripple drawables from caller-supplied or theme colors.
 * createRippleColorStateList samples a source list through getStateColor, which doubles each
 * sampled alpha, and packs three entries into a new list. isInteractiveState classifies a state
 * set, and RippleBackground2 turns the theme highlight color into an oval-masked RippleDrawable.
 */
package id;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Build;
import android.util.StateSet;
import android.util.TypedValue;

import androidx.appcompat.R;

import com.google.android.material.resources.MaterialAttributes;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;

public final class RippleUtils {
  public static final int[] PRESSED_STATE = new int[] {android.R.attr.state_pressed};

  public static final int[] FOCUSED_STATE = new int[] {android.R.attr.state_focused};

  public static final int[] SELECTED_PRESSED_STATE = new int[] {
      android.R.attr.state_selected, android.R.attr.state_pressed};

  public static final int[] SELECTED_STATE = new int[] {
      android.R.attr.state_selected};

  public static final int[] ENABLED_PRESSED_STATE = new int[] {
      android.R.attr.state_enabled, android.R.attr.state_pressed};

  /**
   * ColorStateList uses the first entry whose spec matches, so selected wins over focused and the
   * last entry covers every other state; the selected entry takes the source's
   * selected-and-pressed color.
   */
  public static ColorStateList createRippleColorStateList(ColorStateList rippleColor) {
    final int[][] states = new int[3][];
    final int[] colors = new int[3];

    states[0] = SELECTED_STATE;
    colors[0] = getStateColor(rippleColor, SELECTED_PRESSED_STATE);

    states[1] = FOCUSED_STATE;
    colors[1] = getStateColor(rippleColor, FOCUSED_STATE);

    states[2] = StateSet.NOTHING;
    colors[2] = getStateColor(rippleColor, PRESSED_STATE);

    return new ColorStateList(states, colors);
  }

  public static int getStateColor(ColorStateList rippleColor, int[] state) {
    final int defaultColor;
    if (rippleColor != null) {
      defaultColor = rippleColor.getColorForState(state, rippleColor.getDefaultColor());
    } else {
      defaultColor = 0;
    }
    // Alpha is doubled and capped while RGB is kept: alpha 40 becomes 80, and alpha 200 gives 400,
    // which is clamped to 255. A null source gives 0, which stays fully transparent.
    return ColorUtils.setAlphaComponent(defaultColor, Math.min(Color.alpha(defaultColor) * 2, 255));
  }

  public static ColorStateList ensureVisibleColor(ColorStateList cl) {
    // Null becomes a transparent list, so callers get a list rather than null.
    if (cl == null) return ColorStateList.valueOf(Color.TRANSPARENT);

    if (Build.VERSION.SDK_INT >= 22 &&
        Build.VERSION.SDK_INT <= 27) {
      final int defaultColor = cl.getDefaultColor();
      if (Color.alpha(defaultColor) == 0x00) {
        final int pressedColor = cl.getColorForState(ENABLED_PRESSED_STATE, Color.TRANSPARENT);
      }
    }

    return cl;
  }

  /**
   * True only when state_enabled appears together with at least one of focused, pressed or
   * hovered. For example, {enabled, pressed} is true, while {pressed} alone or an empty set is
   * false; other states are ignored.
   */
  public static boolean isInteractiveState(int[] states) {
    boolean hasEnabled = false;
    boolean hasInteractiveState = false;
    for (int state : states) {
      if (state == android.R.attr.state_enabled) {
        hasEnabled = true;
      } else if (state == android.R.attr.state_focused
          || state == android.R.attr.state_pressed
          || state == android.R.attr.state_hovered) {
        hasInteractiveState = true;
      }
    }
    return hasEnabled && hasInteractiveState;
  }

  public static final class RippleBackground2 {
    public static Drawable createRipple(Context ctx, int size) {
      return buildRippleDrawable(ctx, size);
    }
    
    private static Drawable buildRippleDrawable(Context ctx, int size) {
      final GradientDrawable mask = new GradientDrawable();
      mask.setColor(Color.WHITE);
      mask.setShape(GradientDrawable.OVAL);

      // size is inset on every side, so the oval mask is 2*size narrower and shorter than the
      // drawable's bounds.
      final InsetDrawable ripple2 = new InsetDrawable(
          mask,
          size, 
          size,
          size,
          size
      );

      ColorStateList rippleColorStateList = ColorStateList.valueOf(Color.TRANSPARENT);

      TypedValue rippleColor = MaterialAttributes.resolve(ctx, R.attr.colorControlHighlight);
      if (rippleColor != null) {
        // A nonzero resourceId means the attribute points at a color resource, which is loaded as
        // a list; otherwise data holds the color value itself.
        final ColorStateList csl = rippleColor.resourceId != 0x0
            ? ContextCompat.getColorStateList(ctx, rippleColor.resourceId) : ColorStateList.valueOf(rippleColor.data);

        if (csl != null) {
          rippleColorStateList = csl;
        }
      }

      // The inset oval is only the mask; the ripple has no content layer.
      return new RippleDrawable(rippleColorStateList, null, ripple2);
    }
  }
}
