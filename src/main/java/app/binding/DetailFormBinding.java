/*
 * Holds the views of a scrolling detail form as final fields beside the root ConstraintLayout that
 * getRoot returns. These are email and phone inputs, a logo, three icons, four texts and two
 * dividers under a header layout. No id lookup or inflation happens here; the constructor is the
 * only way the fields get their values.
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

public final class DetailFormBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final View divider1;

  public final View divider2;

  public final AppCompatEditText emailInput;

  public final ConstraintLayout headerLayout;

  public final AppCompatImageView icon1;

  public final AppCompatImageView icon2;

  public final AppCompatImageView icon3;

  public final AppCompatImageView logoImage;

  public final AppCompatEditText phoneInput;

  public final NestedScrollView scrollView;

  public final TextView label;

  public final TextView titleText;

  public final AppCompatTextView text1;

  public final AppCompatTextView text2;

  public final AppCompatTextView text3;

  public final AppCompatTextView text4;

  /**
   * The two TextView parameters, label and titleText, sit apart in the list, while emailInput and
   * phoneInput are adjacent AppCompatEditText values. Keeping call sites in this order is what
   * ties each field to its widget.
   */
  public DetailFormBinding(ConstraintLayout rootView, TextView label,
      AppCompatEditText emailInput, AppCompatEditText phoneInput,
      AppCompatImageView logoImage, AppCompatImageView icon1,
      AppCompatImageView icon2, AppCompatImageView icon3,
      ConstraintLayout headerLayout, NestedScrollView scrollView, TextView titleText,
      AppCompatTextView text1, AppCompatTextView text2,
      AppCompatTextView text3, AppCompatTextView text4,
      View divider1, View divider2) {
    this.rootView = rootView;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.emailInput = emailInput;
    this.headerLayout = headerLayout;
    this.icon1 = icon1;
    this.icon2 = icon2;
    this.icon3 = icon3;
    this.logoImage = logoImage;
    this.phoneInput = phoneInput;
    this.scrollView = scrollView;
    this.label = label;
    this.titleText = titleText;
    this.text1 = text1;
    this.text2 = text2;
    this.text3 = text3;
    this.text4 = text4;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

}
