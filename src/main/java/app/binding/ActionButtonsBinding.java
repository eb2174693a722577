/*
 * Holds direct references to the views of one layout whose root is a ConstraintLayout: a back
 * image button, three material buttons, a status text and a Lottie animation view. A caller builds
 * it from views it has already found and then reads the public final fields, and getRoot hands
 * back the root.
 */
package app.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;

public final class ActionButtonsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final MaterialButton callButton;

  @NonNull
  public final MaterialButton videoButton;

  @NonNull
  public final MaterialButton moreButton;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final LottieAnimationView animationView;

  /**
   * The three MaterialButton parameters share a type and are told apart only by position (call,
   * video, more), so reordered arguments still compile but fill the wrong fields; no null check is
   * made.
   */
  public ActionButtonsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton backButton, @NonNull MaterialButton callButton,
      @NonNull MaterialButton videoButton, @NonNull MaterialButton moreButton,
      @NonNull TextView statusText, @NonNull LottieAnimationView animationView) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.callButton = callButton;
    this.videoButton = videoButton;
    this.moreButton = moreButton;
    this.statusText = statusText;
    this.animationView = animationView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
