package app.graphics;

import android.graphics.BitmapFactory;
import android.graphics.ColorSpace;

/** Graphics utils */
public final class BitmapOptions {
  /** Sets the preferred color space on the given options. */
  public static void setPreferredColorSpace(final BitmapFactory.Options options,
                                            final ColorSpace inPreferredColorSpace) {
    // Changes the caller's options object in place; a null color space is stored as given.
    options.inPreferredColorSpace = inPreferredColorSpace;
  }
}
