/*
 * Bundles the many views of a checkout screen under a root ConstraintLayout returned by getRoot.
 * These include three RecyclerView lists for addresses, items and payments, a coupon field, a pay
 * button, an empty-state layout and a summary layout, along with icons, texts and dividers. The
 * class itself does no lookup, adapter setup or visibility changes; it only stores what the
 * constructor receives.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;

public final class CheckoutBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final RecyclerView addressList;

  public final MaterialButton payButton;

  public final AppCompatEditText couponInput;

  public final View divider1;

  public final View divider2;

  public final View divider3;

  public final View divider4;

  public final View divider5;

  public final RelativeLayout emptyLayout;

  /**
   * A ConstraintLayout Group draws nothing itself. Setting its visibility applies that visibility
   * to every view it references, so one call can show or hide a whole block.
   */
  public final Group groupA;

  public final Group groupB;

  public final AppCompatImageView icon1;

  public final AppCompatImageView icon2;

  public final AppCompatImageView icon3;

  public final AppCompatImageView icon4;

  public final AppCompatImageView icon5;

  public final AppCompatImageView icon6;

  public final RecyclerView itemList;

  /**
   * A Guideline is an invisible anchor that other views constrain against, so it has no content to
   * set.
   */
  public final Guideline guideline;

  public final RecyclerView paymentList;

  public final NestedScrollView scrollView;

  public final AppCompatTextView text1;

  public final AppCompatTextView text2;

  public final AppCompatTextView text3;

  public final AppCompatTextView text4;

  public final AppCompatTextView text5;

  public final ConstraintLayout summaryLayout;

  /**
   * The twenty-eight parameters come in an order unlike the field declarations. The three
   * RecyclerView lists, six icons, five texts and five dividers each arrive as same-typed runs,
   * where a swap compiles and pairs a field with the wrong view.
   */
  public CheckoutBinding(ConstraintLayout rootView, MaterialButton payButton,
      AppCompatEditText couponInput, Group groupA, Group groupB,
      Guideline guideline, AppCompatImageView icon1,
      AppCompatImageView icon2, AppCompatImageView icon3,
      AppCompatImageView icon4, AppCompatImageView icon5,
      AppCompatImageView icon6, ConstraintLayout summaryLayout,
      RelativeLayout emptyLayout, NestedScrollView scrollView,
      RecyclerView addressList, RecyclerView itemList, RecyclerView paymentList,
      AppCompatTextView text1, AppCompatTextView text2, AppCompatTextView text3,
      AppCompatTextView text4, AppCompatTextView text5,
      View divider1, View divider2, View divider3,
      View divider4, View divider5) {
    this.rootView = rootView;
    this.addressList = addressList;
    this.payButton = payButton;
    this.couponInput = couponInput;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.divider3 = divider3;
    this.divider4 = divider4;
    this.divider5 = divider5;
    this.emptyLayout = emptyLayout;
    this.groupA = groupA;
    this.groupB = groupB;
    this.icon1 = icon1;
    this.icon2 = icon2;
    this.icon3 = icon3;
    this.icon4 = icon4;
    this.icon5 = icon5;
    this.icon6 = icon6;
    this.itemList = itemList;
    this.guideline = guideline;
    this.paymentList = paymentList;
    this.scrollView = scrollView;
    this.text1 = text1;
    this.text2 = text2;
    this.text3 = text3;
    this.text4 = text4;
    this.text5 = text5;
    this.summaryLayout = summaryLayout;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

}
