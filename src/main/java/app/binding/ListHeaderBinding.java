/*
 * Stores the views of a list screen: a loading indicator, a RecyclerView, an empty-state text, a
 * material toolbar, and header and footer layouts inside a ConstraintLayout root. The caller
 * passes in views it has found, and getRoot returns the root.
 */
package app.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;

import androidx.viewbinding.ViewBinding;

public final class ListHeaderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar loadingIndicator;

  @NonNull
  public final RecyclerView itemList;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final ConstraintLayout footerLayout;

  /**
   * headerLayout and footerLayout have the same type as rootView, so an argument swap among the
   * three compiles without error and binds the wrong layout.
   */
  public ListHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar loadingIndicator, @NonNull RecyclerView itemList,
      @NonNull TextView emptyText, @NonNull MaterialToolbar toolbar,
      @NonNull ConstraintLayout headerLayout, @NonNull ConstraintLayout footerLayout) {
    this.rootView = rootView;
    this.loadingIndicator = loadingIndicator;
    this.itemList = itemList;
    this.emptyText = emptyText;
    this.toolbar = toolbar;
    this.headerLayout = headerLayout;
    this.footerLayout = footerLayout;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
