/*
 * Holds the views of a screen with a collapsing AppBarLayout inside a CoordinatorLayout root, plus
 * a nested MediaManagementBinding. Besides the raw fields, it exposes two sets of getters that
 * each return one of those same fields, so several names can reach one view. For example,
 * getImageAvatarInContainer and getImageAvatar both return backIcon. Changing which field a getter
 * returns changes it for every caller using that name.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.appbar.AppBarLayout;

import androidx.viewbinding.ViewBinding;

public final class CollapsingHeaderBinding implements ViewBinding {
  public final CoordinatorLayout rootView;

  public final AppBarLayout appBar;

  public final AppCompatImageView backIcon;

  public final ConstraintLayout contentLayout;

  public final AppCompatImageView icon1;

  public final AppCompatImageView icon2;

  public final AppCompatImageView shareIcon;

  public final TextView label1;

  public final TextView label2;

  public final NestedScrollView scrollView;

  public final View view1;

  public final View view2;

  public final View view3;

  public final AppCompatTextView titleText;

  /**
   * Kept as a binding object rather than a View; getViewSharedMediaAbstract returns this same
   * object.
   */
  public final MediaManagementBinding header;

  /**
   * Of the fifteen parameters, view1 to view3 are plain Views, and backIcon, shareIcon, icon1 and
   * icon2 are all AppCompatImageView. The getters below therefore return the intended views only
   * if callers pass each one in exactly this position.
   */
  public CollapsingHeaderBinding(CoordinatorLayout rootView, AppBarLayout appBar,
      ConstraintLayout contentLayout, AppCompatImageView backIcon,
      AppCompatImageView shareIcon, AppCompatImageView icon1,
      AppCompatImageView icon2, View view1, View view2,
      View view3, NestedScrollView scrollView, AppCompatTextView titleText,
      TextView label1, TextView label2, MediaManagementBinding header) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.backIcon = backIcon;
    this.contentLayout = contentLayout;
    this.icon1 = icon1;
    this.icon2 = icon2;
    this.shareIcon = shareIcon;
    this.label1 = label1;
    this.label2 = label2;
    this.scrollView = scrollView;
    this.view1 = view1;
    this.view2 = view2;
    this.view3 = view3;
    this.titleText = titleText;
    this.header = header;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /** The profile screen's names for the views of activity_user_profile, in constructor order. */
  public CoordinatorLayout getRootLayout() { return rootView; }
  public AppCompatImageView getImageAvatarInContainer() { return backIcon; }
  /**
   * icon2 is reachable only through this getter and its public field.
   */
  public AppCompatImageView getImageReportMenu() { return icon2; }
  public View getLayoutMute() { return view1; }
  public View getLayoutProfile() { return view2; }
  public View getLayoutSearch() { return view3; }
  public MediaManagementBinding getViewSharedMediaAbstract() { return header; }

  /** The names the profile's update handler reads for the same views. */
  public AppCompatImageView getImageAvatar() { return backIcon; }
  /**
   * icon1 and titleText are exposed by a getter only here, through getImageMute and getTextMute.
   */
  public AppCompatImageView getImageMute() { return icon1; }
  public AppCompatTextView getTextMute() { return titleText; }
  public TextView getTextPhoneNumber() { return label1; }
  public TextView getTextName() { return label2; }

  /**
   * contentLayout, shareIcon and scrollView have no getter and are reachable only through their
   * public fields.
   */
  public AppBarLayout getAppBarLayout() { return appBar; }

}
