/*
 * Holds the views of one of two screen layouts under shared generic field names, so callers can
 * use either through one type. Each constructor fixes type to 0 or 1 and maps its own widget
 * classes onto the same fields. The same field can hold a different kind of view per layout:
 * emptyView is a RecyclerView under type 0 but a TextView under type 1. getRoot and getLayout both
 * return the ConstraintLayout root.
 */
package app.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class ContentBinding
implements ViewBinding{

  // Tells which of the two layouts this binding was created for
  public final int type;

  /**
   * Root for both layouts; getRoot and getLayout both return it.
   */
  public final ConstraintLayout layout;

  public final View panelOne;

  public final View panelTwo;

  public final View panelThree;

  /**
   * Declared as ViewGroup or View so both constructors' widget classes fit; cast by type before
   * using widget-specific methods.
   */
  public final ViewGroup listLeft;

  public final View emptyView;

  public final View loadingView;

  public final ViewGroup listRight;

  public final TextView titleText;

  public final View headerView;

  /**
   * Type 0 constructor; its argument order differs from the type 1 constructor, which takes
   * listLeft and listRight before the panels.
   */
  public ContentBinding(ConstraintLayout layout, ImageView panelOne, EditText panelTwo,
      AppCompatImageView panelThree, ConstraintLayout listLeft, RecyclerView emptyView,
      RecyclerView loadingView, ConstraintLayout listRight, AppCompatTextView titleText,
      Toolbar headerView) {
    this.type = 0;
    this.layout = layout;
    this.panelOne = panelOne;
    this.panelTwo = panelTwo;
    this.panelThree = panelThree;
    this.listLeft = listLeft;
    this.emptyView = emptyView;
    this.loadingView = loadingView;
    this.listRight = listRight;
    this.titleText = titleText;
    this.headerView = headerView;
  }

  public ContentBinding(ConstraintLayout layout, LinearLayout listLeft, LinearLayout listRight,
      LinearLayout panelOne, LinearLayout panelTwo, LinearLayout panelThree, TextView emptyView,
      TextView loadingView, TextView titleText, TextView headerView) {
    this.type = 1;
    this.layout = layout;
    this.listLeft = listLeft;
    this.listRight = listRight;
    this.panelOne = panelOne;
    this.panelTwo = panelTwo;
    this.panelThree = panelThree;
    this.emptyView = emptyView;
    this.loadingView = loadingView;
    this.titleText = titleText;
    this.headerView = headerView;
  }

  public final ConstraintLayout getLayout() {
    return layout;
  }

  @Override
  public View getRoot() {
    // Only the default branch exists, so every type value yields layout.
    switch(this.type){

      default:{
        return layout;
      }
    }
  }
}
