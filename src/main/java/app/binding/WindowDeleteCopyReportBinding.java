/*
 * Serves two layouts. inflate builds variant 1 from a window layout and stores its three text
 * views in fields named for the other layout. bind wraps an existing view, finds its marker image,
 * online indicator and nickname text, and records variant 2. getRoot returns rootView for every
 * variant.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import id.co.velrotro.app.R;

public final class WindowDeleteCopyReportBinding implements ViewBinding {
  // Selects which layout this binding holds; the view fields are shared between layouts
  public final int variant;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View imageOaMarker;

  @NonNull
  public final View imageOnlineIndicator;

  @NonNull
  public final TextView textNickname;

  public WindowDeleteCopyReportBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageOaMarker, @NonNull View imageOnlineIndicator,
      @NonNull TextView textNickname, int variant) {
    this.variant = variant;
    this.rootView = rootView;
    this.imageOaMarker = imageOaMarker;
    this.imageOnlineIndicator = imageOnlineIndicator;
    this.textNickname = textNickname;
  }

  /**
   * Stores textCopy in imageOnlineIndicator, textDelete in textNickname and textReport in
   * imageOaMarker. Code using a variant 1 binding must read those fields under this mapping.
   */
  public WindowDeleteCopyReportBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView textCopy, @NonNull AppCompatTextView textDelete,
      @NonNull AppCompatTextView textReport) {
    this.variant = 1;
    this.rootView = rootView;
    this.imageOnlineIndicator = textCopy;
    this.textNickname = textDelete;
    this.imageOaMarker = textReport;
  }

  @Override
  @NonNull
  public View getRoot() {
    switch (variant) {
      default:
        return rootView;
    }
  }

  @NonNull
  public static WindowDeleteCopyReportBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives the root no parent layout parameters, and the caller places the view
    // itself.
    View root = inflater.inflate(R.layout.layout_window_delete_copy_report, null, false);
    int id;
    // id is set before each lookup, so after a break it names the first missing view in the
    // exception.
    missingId: {
      id = R.id.textCopy;
      AppCompatTextView textCopy = ViewBindings.findChildViewById(root, id);
      if (textCopy == null) {
        break missingId;
      }

      id = R.id.textDelete;
      AppCompatTextView textDelete = ViewBindings.findChildViewById(root, id);
      if (textDelete == null) {
        break missingId;
      }

      id = R.id.textReport;
      AppCompatTextView textReport = ViewBindings.findChildViewById(root, id);
      if (textReport == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the inflated root is not a ConstraintLayout.
      return new WindowDeleteCopyReportBinding((ConstraintLayout) root, textCopy, textDelete,
          textReport);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * bind does not inflate: rootView must already contain imageOaMarker, imageOnlineIndicator and
   * textNickname, or a NullPointerException names the first one missing.
   */
  @NonNull
  public static WindowDeleteCopyReportBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.imageOaMarker;
      ImageView imageOaMarker = ViewBindings.findChildViewById(rootView, id);
      if (imageOaMarker == null) {
        break missingId;
      }

      id = R.id.imageOnlineIndicator;
      ImageView imageOnlineIndicator = ViewBindings.findChildViewById(rootView, id);
      if (imageOnlineIndicator == null) {
        break missingId;
      }

      id = R.id.textNickname;
      TextView textNickname = ViewBindings.findChildViewById(rootView, id);
      if (textNickname == null) {
        break missingId;
      }

      return new WindowDeleteCopyReportBinding((ConstraintLayout) rootView, imageOaMarker,
          imageOnlineIndicator, textNickname, 2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
