/*
 * Wraps the feedback layout in a binding with typed fields for its content and email inputs, send
 * button, upload and preview images, error text and thank-you texts. Both inflate overloads
 * inflate activity_feedback and call bind, which casts the root to ConstraintLayout. The
 * constructor then fills all fifteen child fields through find, in the order they are declared.
 */
package id.co.velrotro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import id.co.velrotro.app.R;

/** Made from layout/activity_feedback.xml, as Android's view binding makes it. */
public final class ActivityFeedbackBinding implements ViewBinding {
  private final ConstraintLayout rootView;
  public final ConstraintLayout parent;
  public final ScrollView scrollView;
  public final EditText editContent;
  public final EditText editEmail;
  public final Button buttonSend;
  public final ImageView imageBack;
  public final ImageView imageUpload;
  public final ImageView imagePreview;
  public final TextView textUpload;
  public final ImageView imageCancel;
  public final TextView textErrorMessage;
  public final View viewIndicator;
  public final TextView textNameDisplay;
  public final TextView textThankTitle;
  public final TextView textThankSubtitle;

  /**
   * The field named parent is a view inside the layout, found by R.id.parent, and is a different
   * object from rootView. Lookups stop at the first missing id, so if parent and scrollView are
   * both absent only parent appears in the message.
   */
  private ActivityFeedbackBinding(ConstraintLayout rootView) {
    this.rootView = rootView;
    parent = find(rootView, R.id.parent);
    scrollView = find(rootView, R.id.scrollView);
    editContent = find(rootView, R.id.editContent);
    editEmail = find(rootView, R.id.editEmail);
    buttonSend = find(rootView, R.id.buttonSend);
    imageBack = find(rootView, R.id.imageBack);
    imageUpload = find(rootView, R.id.imageUpload);
    imagePreview = find(rootView, R.id.imagePreview);
    textUpload = find(rootView, R.id.textUpload);
    imageCancel = find(rootView, R.id.imageCancel);
    textErrorMessage = find(rootView, R.id.textErrorMessage);
    viewIndicator = find(rootView, R.id.viewIndicator);
    textNameDisplay = find(rootView, R.id.textNameDisplay);
    textThankTitle = find(rootView, R.id.textThankTitle);
    textThankSubtitle = find(rootView, R.id.textThankSubtitle);
  }

  /**
   * Returns the view typed as its target field. A null lookup becomes a NullPointerException with
   * the id's resource name instead of a field silently left null.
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

  public static ActivityFeedbackBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityFeedbackBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Here parent is this method's ViewGroup argument, not the binding's parent field. It only
    // supplies layout params during inflation, and attachToParent true requires it to be non-null
    // for addView.
    View root = inflater.inflate(R.layout.activity_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityFeedbackBinding bind(View rootView) {
    // A root that is not a ConstraintLayout throws a ClassCastException here.
    return new ActivityFeedbackBinding((ConstraintLayout) rootView);
  }
}
