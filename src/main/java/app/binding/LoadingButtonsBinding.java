/*
 * Keeps references to a ConstraintLayout root that holds two material buttons, an icon, a progress
 * bar and two text labels, as handed to the constructor; getRoot returns that root.
 */
package app.binding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;

public final class LoadingButtonsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton primaryButton;

  @NonNull
  public final MaterialButton secondaryButton;

  @NonNull
  public final AppCompatImageView iconImage;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AppCompatTextView labelText;

  @NonNull
  public final AppCompatTextView subLabelText;

  /**
   * Two pairs share a type, primaryButton with secondaryButton and labelText with subLabelText.
   * Each pair is matched by position only, so reversed arguments compile and fill the wrong
   * fields; no null check is made.
   */
  public LoadingButtonsBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton primaryButton, @NonNull MaterialButton secondaryButton,
      @NonNull AppCompatImageView iconImage, @NonNull ProgressBar progressBar,
      @NonNull AppCompatTextView labelText, @NonNull AppCompatTextView subLabelText) {
    this.rootView = rootView;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.iconImage = iconImage;
    this.progressBar = progressBar;
    this.labelText = labelText;
    this.subLabelText = subLabelText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
