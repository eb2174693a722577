/*
 * Pairs a ConstraintLayout root with the one ImageView inside it; getRoot gives the root to
 * attach, and image is the view to fill.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class ImageItemBinding
implements ViewBinding{

  public final ConstraintLayout root;

  public final ImageView image;

  public ImageItemBinding(ConstraintLayout root, ImageView image) {
    this.root = root;
    this.image = image;
  }

  @Override
  public View getRoot() {
    return root;
  }
}
