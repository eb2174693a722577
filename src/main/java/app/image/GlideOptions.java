package app.image;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

/**
 * The app's Glide request options, which Glide's build makes per app from its extensions. Holds
 * the options of the thumbnail strip of picked media.
 */
public final class GlideOptions extends RequestOptions {
  /** Side of a thumbnail in pixels: the strip shows small square tiles. */
  private static final int THUMBNAIL_SIZE = 256;

  /**
   * A small centre-cropped square; for a video file, its first frame.
   */
  /** The options every list image starts from: the decoded image is cached, and it shows without a fade. */
  @NonNull
  @CheckResult
  public static RequestOptions baseOptions() {
    return new GlideOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE).dontAnimate();
  }

  @NonNull
  @CheckResult
  public GlideOptions thumbnailOptions() {
    return (GlideOptions) centerCrop().frame(0L).override(THUMBNAIL_SIZE);
  }
}
