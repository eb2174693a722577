/*
 * Holds a detail screen's views: a ConstraintLayout root with a toolbar, a MaterialButton, two
 * TextViews, an image and five AppCompatTextView labels. The constructor only stores the views it
 * is given; nothing here looks them up or checks them, so a null passed in stays in its field.
 * getRoot returns the root.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;

public final class DetailBinding3
implements ViewBinding{

  public final ConstraintLayout root;

  public final MaterialButton button;

  public final TextView text1;

  public final TextView text2;

  public final AppCompatImageView image;

  public final AppCompatTextView label1;

  public final AppCompatTextView label2;

  public final AppCompatTextView label3;

  public final AppCompatTextView label4;

  public final AppCompatTextView label5;

  public final Toolbar toolbar;

  /**
   * Arguments follow field order; swapping two same-typed ones, such as label1 and label2, still
   * compiles but binds the wrong views.
   */
  public DetailBinding3(ConstraintLayout root, MaterialButton button, TextView text1, TextView text2,
      AppCompatImageView image, AppCompatTextView label1, AppCompatTextView label2,
      AppCompatTextView label3, AppCompatTextView label4, AppCompatTextView label5,
      Toolbar toolbar) {
    this.root = root;
    this.button = button;
    this.text1 = text1;
    this.text2 = text2;
    this.image = image;
    this.label1 = label1;
    this.label2 = label2;
    this.label3 = label3;
    this.label4 = label4;
    this.label5 = label5;
    this.toolbar = toolbar;
  }

  @Override
  public View getRoot() {
    return root;
  }
}
