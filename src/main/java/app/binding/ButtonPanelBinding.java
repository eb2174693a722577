/*
 * Groups the views of a panel with a toolbar, an icon, a primary and a secondary MaterialButton
 * and several text views, keeping each as a final field beside the root ConstraintLayout that
 * getRoot returns. Nothing is looked up here: the caller must already hold every view and pass it
 * in.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;

public final class ButtonPanelBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final MaterialButton primaryButton;

  public final TextView subtitle;

  public final TextView label1;

  public final TextView label2;

  public final MaterialButton secondaryButton;

  public final AppCompatImageView icon;

  public final AppCompatTextView text1;

  public final AppCompatTextView text2;

  public final AppCompatTextView text3;

  public final AppCompatTextView text4;

  public final AppCompatTextView text5;

  public final Toolbar toolbar;

  public final View view;

  /**
   * The order mixes types: label2 comes after icon rather than next to label1, and text1 to text5
   * are five AppCompatTextView parameters in a row. A misplaced argument among them compiles and
   * silently binds the wrong view.
   */
  public ButtonPanelBinding(ConstraintLayout rootView,
      MaterialButton primaryButton, TextView subtitle,
      TextView label1, MaterialButton secondaryButton,
      AppCompatImageView icon, TextView label2,
      AppCompatTextView text1, AppCompatTextView text2,
      AppCompatTextView text3, AppCompatTextView text4,
      AppCompatTextView text5, Toolbar toolbar, View view) {
    this.rootView = rootView;
    this.primaryButton = primaryButton;
    this.subtitle = subtitle;
    this.label1 = label1;
    this.label2 = label2;
    this.secondaryButton = secondaryButton;
    this.icon = icon;
    this.text1 = text1;
    this.text2 = text2;
    this.text3 = text3;
    this.text4 = text4;
    this.text5 = text5;
    this.toolbar = toolbar;
    this.view = view;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

}
