/*
 * Keeps references to a LinearLayout root with a material card, a ViewPager2, a tab layout, a
 * badge text, a toolbar and a divider, as passed to the constructor; getRoot returns the root.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.tabs.TabLayout;

import androidx.viewbinding.ViewBinding;

public final class TabbedPagerBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MaterialCardView cardContainer;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final TextView badgeText;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final View divider;

  /**
   * Each parameter has its own type except divider, which takes a plain View, so any widget passed
   * in that position is accepted without a compile error.
   */
  public TabbedPagerBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialCardView cardContainer, @NonNull ViewPager2 pager, @NonNull TabLayout tabs,
      @NonNull TextView badgeText, @NonNull Toolbar toolbar, @NonNull View divider) {
    this.rootView = rootView;
    this.cardContainer = cardContainer;
    this.pager = pager;
    this.tabs = tabs;
    this.badgeText = badgeText;
    this.toolbar = toolbar;
    this.divider = divider;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
