/*
 * Holds typed references to the views of the theme selection screen so callers can reach them
 * without their own id lookups. Either inflate overload builds the view tree and hands its root to
 * bind, which casts it to ConstraintLayout and passes it to the private constructor. The
 * constructor fills every field through find, so an instance exists only if all six views were
 * found.
 */
package id.co.velrotro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.widget.LinearLayout;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import id.co.velrotro.app.R;

/** Made from layout/activity_select_theme.xml, as Android's view binding makes it. */
public final class ActivitySelectThemeBinding implements ViewBinding {
  private final ConstraintLayout rootView;
  public final AppCompatImageView imageBack;
  public final AppCompatImageView imageDarkChecked;
  public final AppCompatImageView imageDefaultChecked;
  public final ConstraintLayout layoutActionBar;
  public final LinearLayout layoutDark;
  public final LinearLayout layoutDefault;

  /**
   * Fields are filled in declaration order, and the first id that find cannot resolve stops
   * construction, so no binding with a null field is ever returned.
   */
  private ActivitySelectThemeBinding(ConstraintLayout rootView) {
    this.rootView = rootView;
    imageBack = find(rootView, R.id.imageBack);
    imageDarkChecked = find(rootView, R.id.imageDarkChecked);
    imageDefaultChecked = find(rootView, R.id.imageDefaultChecked);
    layoutActionBar = find(rootView, R.id.layoutActionBar);
    layoutDark = find(rootView, R.id.layoutDark);
    layoutDefault = find(rootView, R.id.layoutDefault);
  }

  /**
   * Searches the root's descendants for the id and turns a miss into a NullPointerException that
   * names the id's resource, so a layout that drops one of these ids fails at bind time.
   */
  private static <T extends View> T find(View root, int id) {
    T view = ViewBindings.findChildViewById(root, id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
    }
    return view;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivitySelectThemeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivitySelectThemeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout parameters resolve against it; attaching is
    // left to the next step, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_select_theme, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivitySelectThemeBinding bind(View rootView) {
    // A root that is not a ConstraintLayout throws ClassCastException here, before any child
    // lookup runs.
    return new ActivitySelectThemeBinding((ConstraintLayout) rootView);
  }
}
