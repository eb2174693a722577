/*
 * Checks that a shimmer placeholder layout contains an avatar image and three skeleton text views,
 * then wraps only its ShimmerFrameLayout root. The children that bind finds are used for that
 * check and then dropped.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.facebook.shimmer.ShimmerFrameLayout;

import androidx.viewbinding.ViewBindings;
import id.co.velrotro.app.R;
import androidx.viewbinding.ViewBinding;

public final class ShimmerSkeletonBinding implements ViewBinding {
  @NonNull
  public final ShimmerFrameLayout rootView;

  public ShimmerSkeletonBinding(@NonNull ShimmerFrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ShimmerSkeletonBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run avatar first, then skeleton texts 1 to 3. id is updated before each one, so the
    // first absent view breaks out of this block, and its resource name goes into the
    // NullPointerException.
    missingId: {
      id = R.id.imageAvatar;
      AppCompatImageView imageAvatar = (AppCompatImageView) ViewBindings.findChildViewById(
          rootView, id);
      if (imageAvatar == null) {
        break missingId;
      }

      id = R.id.textSkeleton1;
      AppCompatTextView textSkeleton1 = (AppCompatTextView) ViewBindings.findChildViewById(
          rootView, id);
      if (textSkeleton1 == null) {
        break missingId;
      }

      id = R.id.textSkeleton2;
      AppCompatTextView textSkeleton2 = (AppCompatTextView) ViewBindings.findChildViewById(
          rootView, id);
      if (textSkeleton2 == null) {
        break missingId;
      }

      id = R.id.textSkeleton3;
      AppCompatTextView textSkeleton3 = (AppCompatTextView) ViewBindings.findChildViewById(
          rootView, id);
      if (textSkeleton3 == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ShimmerFrameLayout, even when all
      // four children exist.
      return new ShimmerSkeletonBinding((ShimmerFrameLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
