/*
 * Binds the scan fragment's layout: a CameraX PreviewView, a scan line view and two images named
 * icon2 and icon3 inside a FrameLayout root. inflate builds the tree and bind resolves the four
 * children in a fixed order before calling the private constructor. If any child is missing, bind
 * throws a NullPointerException that names the first id it could not find.
 */
package id.co.velrotro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import id.co.velrotro.app.R;

/** Made by the build from layout/fragment_scan.xml, as Android's view binding makes it. */
public final class FragmentScanBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * PreviewView comes from androidx.camera.view, so the layout must place that widget or a
   * subclass at R.id.previewView.
   */
  @NonNull
  public final PreviewView previewView;

  /**
   * Typed as plain View, so only View methods are available on the scan line without a cast.
   */
  @NonNull
  public final View viewScanLine;

  @NonNull
  public final ImageView icon2;

  @NonNull
  public final ImageView icon3;

  private FragmentScanBinding(@NonNull FrameLayout rootView, @NonNull PreviewView previewView, @NonNull View viewScanLine, @NonNull ImageView icon2, @NonNull ImageView icon3) {
    this.rootView = rootView;
    this.previewView = previewView;
    this.viewScanLine = viewScanLine;
    this.icon2 = icon2;
    this.icon3 = icon3;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, the root is attached only on the next line, through addView on
    // a parent that must not be null.
    View root = inflater.inflate(R.layout.fragment_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScanBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order previewView, viewScanLine, icon2, icon3. For example, if icon2 is
    // missing, previewView and viewScanLine are found, icon3 is never searched, and the message
    // names icon2.
    missingId: {
      id = R.id.previewView;
      PreviewView previewView = ViewBindings.findChildViewById(rootView, id);
      if (previewView == null) {
        break missingId;
      }

      id = R.id.viewScanLine;
      View viewScanLine = ViewBindings.findChildViewById(rootView, id);
      if (viewScanLine == null) {
        break missingId;
      }

      id = R.id.icon2;
      ImageView icon2 = ViewBindings.findChildViewById(rootView, id);
      if (icon2 == null) {
        break missingId;
      }

      id = R.id.icon3;
      ImageView icon3 = ViewBindings.findChildViewById(rootView, id);
      if (icon3 == null) {
        break missingId;
      }

      // The root appears only once here, cast to FrameLayout; a root of another type throws
      // ClassCastException after all four children were found.
      return new FragmentScanBinding((FrameLayout) rootView, previewView, viewScanLine, icon2, icon3);
    }
    // id holds the id whose lookup failed, so its resource name in package:type/entry form
    // identifies the missing view.
    String missingIdName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
  }
}
