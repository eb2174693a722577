/*
 * Pairs a Toolbar with a single RecyclerView under a root ConstraintLayout; the constructor stores
 * the three views and getRoot returns the root.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class ListToolbarBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final RecyclerView listView;

  public final Toolbar toolbar;

  public ListToolbarBinding(ConstraintLayout rootView, RecyclerView listView,
      Toolbar toolbar) {
    this.rootView = rootView;
    this.listView = listView;
    this.toolbar = toolbar;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

}
