/*
 * Holds a dialog's views: a root ConstraintLayout, primary and secondary MaterialButtons, an
 * ImageFilterView, a nested container and content LinearLayout, four TextViews, a toolbar and two
 * divider views. The constructor stores each given view without lookup or checks, and getRoot
 * returns the root for a host to attach.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;

public final class DialogBinding
implements ViewBinding{

  public final ConstraintLayout root;

  public final MaterialButton buttonPrimary;

  public final MaterialButton buttonSecondary;

  public final ImageFilterView image;

  /**
   * A second ConstraintLayout, distinct from root; keep the two apart when adding or positioning
   * children.
   */
  public final ConstraintLayout container;

  public final LinearLayout contentLayout;

  public final TextView text1;

  public final TextView text2;

  public final TextView text3;

  public final TextView text4;

  public final Toolbar toolbar;

  public final View divider1;

  public final View divider2;

  /**
   * Four TextView and two View parameters sit side by side; a swapped argument still compiles, so
   * match the order to the fields.
   */
  public DialogBinding(ConstraintLayout root, MaterialButton buttonPrimary,
      MaterialButton buttonSecondary, ImageFilterView image, ConstraintLayout container,
      LinearLayout contentLayout, TextView text1, TextView text2, TextView text3, TextView text4,
      Toolbar toolbar, View divider1, View divider2) {
    this.root = root;
    this.buttonPrimary = buttonPrimary;
    this.buttonSecondary = buttonSecondary;
    this.image = image;
    this.container = container;
    this.contentLayout = contentLayout;
    this.text1 = text1;
    this.text2 = text2;
    this.text3 = text3;
    this.text4 = text4;
    this.toolbar = toolbar;
    this.divider1 = divider1;
    this.divider2 = divider2;
  }

  @Override
  public View getRoot() {
    return root;
  }
}
