/*
 * Wraps the delete-account layout in a binding that holds typed references to its back image,
 * confirmation checkbox, delete button and loading frame. Both inflate overloads end in bind,
 * which casts the root to ConstraintLayout and calls the private constructor. The constructor
 * fills every field through find, so a binding never exists with a field left null.
 */
package id.co.velrotro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import id.co.velrotro.app.R;

/** Made from layout/activity_delete_account.xml, as Android's view binding makes it. */
public final class ActivityDeleteAccountBinding implements ViewBinding {
  private final ConstraintLayout rootView;
  public final ImageView imageBack;
  public final CheckBox checkboxConfirm;
  public final Button buttonDeleteAccount;
  public final FrameLayout layoutLoading;

  private ActivityDeleteAccountBinding(ConstraintLayout rootView) {
    this.rootView = rootView;
    imageBack = find(rootView, R.id.imageBack);
    checkboxConfirm = find(rootView, R.id.checkboxConfirm);
    buttonDeleteAccount = find(rootView, R.id.buttonDeleteAccount);
    layoutLoading = find(rootView, R.id.layoutLoading);
  }

  /**
   * Searches the views under root for id and returns the match typed as the field it is assigned
   * to. If nothing has that id, it throws a NullPointerException carrying the id's resource name,
   * so the first absent view in constructor order stops the whole binding.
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

  public static ActivityDeleteAccountBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityDeleteAccountBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflating with false lets a non-null parent supply layout params without attaching the view.
    // attachToParent true then adds the view by hand and requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_delete_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityDeleteAccountBinding bind(View rootView) {
    return new ActivityDeleteAccountBinding((ConstraintLayout) rootView);
  }
}
