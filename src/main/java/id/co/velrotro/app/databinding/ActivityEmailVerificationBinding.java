/*
 * Wraps the email verification layout in a binding whose nineteen final fields point at its child
 * views, among them the two email inputs, verify button, error texts, scroll view and sent-email
 * notice. Both inflate overloads inflate activity_email_verification and pass the result to bind.
 * bind casts it to ConstraintLayout and runs the constructor, which looks up each field through
 * find in declaration order. The binding is returned only after every lookup has succeeded.
 */
package id.co.velrotro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import id.co.velrotro.app.R;

/** Made from layout/activity_email_verification.xml, as Android's view binding makes it. */
public final class ActivityEmailVerificationBinding implements ViewBinding {
  private final ConstraintLayout rootView;
  public final TextView buttonVerify;
  public final AppCompatEditText editEmail;
  public final AppCompatEditText editConfirmEmail;
  public final AppCompatImageView imageBack;
  public final AppCompatImageView imageNotOverOneDay;
  public final ConstraintLayout layoutActionBar;
  public final ConstraintLayout layoutEmailSentNotOverOneDay;
  public final NestedScrollView scrollView;
  public final TextView textCurrentEmail;
  public final TextView textCurrentEmailTitle;
  public final TextView textErrorMessage;
  public final TextView textNewEmailTitle;
  public final AppCompatTextView textSecondEmailTitle;
  public final AppCompatTextView textSecondErrorMessage;
  public final AppCompatTextView textSubtitleSent;
  public final TextView textTitle;
  public final AppCompatTextView textEmailSent;
  public final View viewUnderLine;
  public final View viewUnderLine2;

  /**
   * Lookups run top to bottom and the first absent id throws, so only that one is reported. For
   * example, with both editConfirmEmail and viewUnderLine2 missing, the message names
   * editConfirmEmail and viewUnderLine2 is never checked.
   */
  private ActivityEmailVerificationBinding(ConstraintLayout rootView) {
    this.rootView = rootView;
    buttonVerify = find(rootView, R.id.buttonVerify);
    editEmail = find(rootView, R.id.editEmail);
    editConfirmEmail = find(rootView, R.id.editConfirmEmail);
    imageBack = find(rootView, R.id.imageBack);
    imageNotOverOneDay = find(rootView, R.id.imageNotOverOneDay);
    layoutActionBar = find(rootView, R.id.layoutActionBar);
    layoutEmailSentNotOverOneDay = find(rootView, R.id.layoutEmailSentNotOverOneDay);
    scrollView = find(rootView, R.id.scrollView);
    textCurrentEmail = find(rootView, R.id.textCurrentEmail);
    textCurrentEmailTitle = find(rootView, R.id.textCurrentEmailTitle);
    textErrorMessage = find(rootView, R.id.textErrorMessage);
    textNewEmailTitle = find(rootView, R.id.textNewEmailTitle);
    textSecondEmailTitle = find(rootView, R.id.textSecondEmailTitle);
    textSecondErrorMessage = find(rootView, R.id.textSecondErrorMessage);
    textSubtitleSent = find(rootView, R.id.textSubtitleSent);
    textTitle = find(rootView, R.id.textTitle);
    textEmailSent = find(rootView, R.id.textEmailSent);
    viewUnderLine = find(rootView, R.id.viewUnderLine);
    viewUnderLine2 = find(rootView, R.id.viewUnderLine2);
  }

  /**
   * The generic return type lets each assignment infer its widget class. A view found under an id
   * but of a different class fails as a ClassCastException at that assignment, while a missing
   * view fails here with a NullPointerException naming the resource.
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

  public static ActivityEmailVerificationBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityEmailVerificationBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The layout is inflated against parent without attaching, so parent only shapes its layout
    // params. With attachToParent true the view is added afterwards, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_email_verification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The given view must be a ConstraintLayout. Any other type throws a ClassCastException before a
   * single child lookup runs.
   */
  public static ActivityEmailVerificationBinding bind(View rootView) {
    return new ActivityEmailVerificationBinding((ConstraintLayout) rootView);
  }
}
