/*
 * Holds the views of a search screen under the root ConstraintLayout returned by getRoot. These
 * are a search input, four icons, a results RecyclerView, an empty text, content and footer
 * layouts, and a nested DefaultSingleChoiceBinding. Constructor parameters follow neither field
 * order nor type grouping, and the four icons are adjacent AppCompatImageView values whose swap
 * would compile unnoticed.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class SearchBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  /**
   * A nested binding object rather than a View, so its widgets are reached through it and not
   * directly from this class.
   */
  public final DefaultSingleChoiceBinding embedded;

  public final AppCompatEditText searchInput;

  public final ConstraintLayout contentLayout;

  public final TextView emptyText;

  public final RecyclerView listView;

  public final AppCompatImageView icon1;

  public final AppCompatImageView icon2;

  public final AppCompatImageView icon3;

  public final AppCompatImageView icon4;

  public final ConstraintLayout footerLayout;

  public SearchBinding(ConstraintLayout rootView, AppCompatEditText searchInput,
      AppCompatImageView icon1, AppCompatImageView icon2,
      AppCompatImageView icon3, AppCompatImageView icon4,
      ConstraintLayout contentLayout, DefaultSingleChoiceBinding embedded,
      ConstraintLayout footerLayout, RecyclerView listView, TextView emptyText) {
    this.rootView = rootView;
    this.embedded = embedded;
    this.searchInput = searchInput;
    this.contentLayout = contentLayout;
    this.emptyText = emptyText;
    this.listView = listView;
    this.icon1 = icon1;
    this.icon2 = icon2;
    this.icon3 = icon3;
    this.icon4 = icon4;
    this.footerLayout = footerLayout;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

}
