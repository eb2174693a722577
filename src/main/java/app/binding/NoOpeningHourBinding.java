/*
 * Wraps a layout whose whole content is one AppCompatTextView, so the root view and the text view
 * are the same object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import id.co.velrotro.app.R;
import androidx.viewbinding.ViewBinding;

public final class NoOpeningHourBinding implements ViewBinding {
  public final AppCompatTextView rootView;

  public NoOpeningHourBinding(AppCompatTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /** The row's text view, which is its root. */
  public AppCompatTextView getTextView() {
    return rootView;
  }

  public static NoOpeningHourBinding inflate(LayoutInflater inflater, LinearLayout parent) {
    // Inflated unattached, so the parent only supplies layout parameters; the cast below throws
    // ClassCastException if the layout's root is not an AppCompatTextView.
    View rootView = inflater.inflate(R.layout.view_no_openging_hour, parent, false);
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new NoOpeningHourBinding((AppCompatTextView) rootView);
  }
}
