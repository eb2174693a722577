/*
 * Holds the change-username screen's six views: the toolbar, the name field with its character
 * count and underline, the error message and the save button. inflate passes the inflated layout
 * to bind, which wraps the root. The constructor then finds every view by id and fails at once if
 * one is missing.
 */
package id.co.velrotro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.widget.Button;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import id.co.velrotro.app.R;

/** Made from layout/activity_change_username.xml, as Android's view binding makes it. */
public final class ActivityChangeUsernameBinding implements ViewBinding {
  private final ConstraintLayout rootView;
  public final Button buttonSave;
  public final AppCompatEditText editName;
  public final AppCompatTextView textCharCount;
  public final AppCompatTextView textErrorMessage;
  public final Toolbar toolbar;
  /**
   * Typed as a plain View, so a view of any class with this id fits.
   */
  public final View viewUnderLine;

  private ActivityChangeUsernameBinding(ConstraintLayout rootView) {
    this.rootView = rootView;
    buttonSave = find(rootView, R.id.buttonSave);
    editName = find(rootView, R.id.editName);
    textCharCount = find(rootView, R.id.textCharCount);
    textErrorMessage = find(rootView, R.id.textErrorMessage);
    toolbar = find(rootView, R.id.toolbar);
    viewUnderLine = find(rootView, R.id.viewUnderLine);
  }

  /**
   * Throws instead of returning null. The message is "Missing required view with ID: " followed by
   * the id's resource name.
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

  public static ActivityChangeUsernameBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent supplies only layout params. The root is added to it by hand when attachToParent is
   * true, and parent must then be non-null.
   */
  public static ActivityChangeUsernameBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_change_username, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The cast throws ClassCastException if the given view is not a ConstraintLayout.
   */
  public static ActivityChangeUsernameBinding bind(View rootView) {
    return new ActivityChangeUsernameBinding((ConstraintLayout) rootView);
  }
}
