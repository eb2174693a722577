/*
 * Holds direct references to the views of a scrolling account form with email and password fields,
 * so callers reach each widget through a final field instead of looking it up by id. Every field
 * is assigned once in the constructor, and getRoot hands back the top ConstraintLayout.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import androidx.viewbinding.ViewBinding;

public final class AccountFormBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final TextView actionText;

  public final View divider1;

  public final View divider2;

  public final AppCompatEditText emailInput;

  public final ConstraintLayout footerLayout;

  public final ConstraintLayout headerLayout;

  public final TextView hintText;

  public final AppCompatImageView logoImage;

  public final TextView label1;

  public final TextView label2;

  public final TextView label3;

  public final AppCompatTextView linkText;

  public final AppCompatEditText passwordInput;

  public final NestedScrollView scrollView;

  public final AppCompatTextView titleText;

  /**
   * The parameters arrive in a different order from the field declarations, and several share a
   * type. emailInput and passwordInput are both AppCompatEditText, and label1 to label3, hintText
   * and actionText are all TextView, so swapping two of them at a call site still compiles but
   * binds the wrong widget.
   */
  public AccountFormBinding(ConstraintLayout rootView, TextView actionText,
      AppCompatEditText emailInput, AppCompatEditText passwordInput,
      AppCompatImageView logoImage, ConstraintLayout headerLayout,
      ConstraintLayout footerLayout, NestedScrollView scrollView,
      TextView label1, TextView label2, TextView label3,
      AppCompatTextView linkText, TextView hintText, AppCompatTextView titleText,
      View divider1, View divider2) {
    this.rootView = rootView;
    this.actionText = actionText;
    this.emailInput = emailInput;
    this.label1 = label1;
    this.passwordInput = passwordInput;
    this.logoImage = logoImage;
    this.headerLayout = headerLayout;
    this.footerLayout = footerLayout;
    this.scrollView = scrollView;
    this.label2 = label2;
    this.label3 = label3;
    this.titleText = titleText;
    this.linkText = linkText;
    this.hintText = hintText;
    this.divider1 = divider1;
    this.divider2 = divider2;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

}
