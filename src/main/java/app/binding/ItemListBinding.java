/*
 * Holds an item's views under a ConstraintLayout root: a title, three images (left, center,
 * right), a nested ConstraintLayout container and a RecyclerView. All fields are final and set
 * once by the constructor; getRoot returns root, not container.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class ItemListBinding
implements ViewBinding{

  public final ConstraintLayout root;

  public final AppCompatImageView imageLeft;

  public final AppCompatImageView imageCenter;

  public final AppCompatImageView imageRight;

  public final ConstraintLayout container;

  public final RecyclerView recyclerView;

  public final AppCompatTextView titleText;

  /**
   * Three AppCompatImageView arguments in a row; passing them out of order compiles but swaps
   * which image is left, center and right.
   */
  public ItemListBinding(ConstraintLayout root, AppCompatImageView imageLeft,
      AppCompatImageView imageCenter, AppCompatImageView imageRight, ConstraintLayout container,
      RecyclerView recyclerView, AppCompatTextView titleText) {
    this.root = root;
    this.imageLeft = imageLeft;
    this.imageCenter = imageCenter;
    this.imageRight = imageRight;
    this.container = container;
    this.recyclerView = recyclerView;
    this.titleText = titleText;
  }

  @Override
  public View getRoot() {
    return root;
  }
}
