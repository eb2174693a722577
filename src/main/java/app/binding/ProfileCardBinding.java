/*
 * Holds a profile card that exists in two layouts, one a CardView and one a ConstraintLayout. Each
 * constructor fixes the variant, and getRoot uses it to cast the shared container back to the
 * matching root type.
 */
package app.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class ProfileCardBinding implements ViewBinding {
  // 0 = card layout, 1 = constraint layout
  public final int variant;
  public final ViewGroup container;

  public final TextView caption;

  public final TextView subtitle;

  public final TextView title;

  public final View action;

  /**
   * Typed as View because the card variant passes a RelativeLayout here, while the constraint
   * variant passes a TextView.
   */
  public final View avatar;

  public ProfileCardBinding(CardView container, RelativeLayout avatar,
      AppCompatImageView image, AppCompatTextView caption, AppCompatTextView subtitle,
      AppCompatTextView title, AppCompatTextView action) {
    this.variant = 0;
    this.container = container;
    this.avatar = avatar;
    this.caption = caption;
    this.subtitle = subtitle;
    this.title = title;
    this.action = action;
  }

  public ProfileCardBinding(ConstraintLayout container, AppCompatImageView image,
      TextView avatar, TextView caption, TextView subtitle, TextView title, View action) {
    this.variant = 1;
    this.container = container;
    this.avatar = avatar;
    this.caption = caption;
    this.subtitle = subtitle;
    this.title = title;
    this.action = action;
  }

  /**
   * Only the constructors set variant, so it is 0 or 1; any value other than 0 is read as the
   * constraint layout.
   */
  @Override
  public View getRoot() {
    switch (variant) {
      case 0:
        return (CardView) container;
      default:
        return (ConstraintLayout) container;
    }
  }
}
