/*
 * Wraps the skeleton row layout, which consists of a single view. inflate loads it and can add it
 * to a parent. bind uses the inflated root itself as viewRow, so both fields hold the same view.
 * The constructor is private, so instances come only from inflate or bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import id.co.velrotro.app.R;

/** Made by the build from layout/layout_sticker_skeleton_row.xml, as Android's view binding makes it. */
public final class RowItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View viewRow;

  private RowItemBinding(@NonNull View rootView, @NonNull View viewRow) {
    this.rootView = rootView;
    this.viewRow = viewRow;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RowItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_sticker_skeleton_row, parent, false);
    if (attachToParent) {
      // Precondition: parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowItemBinding bind(@NonNull View rootView) {
    // Turns a null argument into a NullPointerException naming rootView, before any field is set.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // The layout's root is the row view itself, so no child lookup is needed and both fields get
    // the same object.
    return new RowItemBinding((View) rootView, (View) rootView);
  }
}
