/*
 * Keeps the views of a small summary layout (four label texts, two value texts and one icon) under
 * the root ConstraintLayout returned by getRoot. The icon sits between label4 and value1 in the
 * constructor, so the six TextView arguments must follow the signature exactly.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class SummaryBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final ImageView icon;

  public final TextView label1;

  public final TextView label2;

  public final TextView label3;

  public final TextView label4;

  public final TextView value1;

  public final TextView value2;

  public SummaryBinding(ConstraintLayout rootView, TextView label1,
      TextView label2, TextView label3, TextView label4,
      ImageView icon, TextView value1, TextView value2) {
    this.rootView = rootView;
    this.label1 = label1;
    this.label2 = label2;
    this.label3 = label3;
    this.label4 = label4;
    this.icon = icon;
    this.value1 = value1;
    this.value2 = value2;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

}
