/*
 * Holds the views of a scrolling screen rooted in a ConstraintLayout: a toolbar, a
 * NestedScrollView, a RecyclerView, images and texts. It also holds binding objects for included
 * layouts. Those included parts are reached through their own bindings rather than as raw views,
 * so callers go through containerBinding, toolbarBinding, footer and panelBinding to touch their
 * children. The constructor stores what it is given, with no lookups or null checks.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;

import androidx.viewbinding.ViewBinding;

public final class ScrollableContentBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final AppCompatImageView avatar;

  public final ImageView logo;

  public final View buttonBar;

  public final SingleTextBinding2 footer;

  /**
   * containerBinding and toolbarBinding share a type, so two includes of the same layout are told
   * apart only by which constructor argument each was passed as.
   */
  public final WindowDeleteCopyReportBinding containerBinding;

  public final Group group;

  public final RecyclerView recyclerView;

  public final NestedScrollView scrollView;

  public final AppCompatImageView image;

  public final AppCompatImageView icon;

  public final View header;

  public final TextView subtitleText;

  public final AppCompatTextView titleText;

  public final MaterialToolbar toolbar;

  public final WindowDeleteCopyReportBinding toolbarBinding;

  public final SwitchLayoutBinding panelBinding;

  public final View divider;

  public final View overlay;

  /**
   * Arguments are positional and several share a type: the AppCompatImageViews, the two
   * WindowDeleteCopyReportBinding values and the plain Views. Swapping two of them still compiles
   * but binds the wrong view.
   */
  public ScrollableContentBinding(ConstraintLayout rootView, Group group,
      AppCompatImageView avatar, ImageView logo, AppCompatImageView image,
      AppCompatImageView icon, View buttonBar, View header, View divider,
      RecyclerView recyclerView, NestedScrollView scrollView,
      AppCompatTextView titleText, TextView subtitleText, MaterialToolbar toolbar,
      WindowDeleteCopyReportBinding containerBinding,
      WindowDeleteCopyReportBinding toolbarBinding, SingleTextBinding2 footer,
      SwitchLayoutBinding panelBinding, View overlay) {
    this.rootView = rootView;
    this.group = group;
    this.avatar = avatar;
    this.logo = logo;
    this.image = image;
    this.icon = icon;
    this.buttonBar = buttonBar;
    this.header = header;
    this.divider = divider;
    this.recyclerView = recyclerView;
    this.scrollView = scrollView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.toolbar = toolbar;
    this.containerBinding = containerBinding;
    this.toolbarBinding = toolbarBinding;
    this.footer = footer;
    this.panelBinding = panelBinding;
    this.overlay = overlay;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
