/*
 * Binds an already inflated row made of an icon, a title and a content text. bind looks up each
 * child by id and stops at the first one that is missing; otherwise it builds the binding around
 * the root cast to ConstraintLayout.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

import id.co.velrotro.app.R;

import androidx.viewbinding.ViewBinding;

public final class IconTextBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final AppCompatImageView imageIcon;

  public final AppCompatTextView textContent;

  public final AppCompatTextView textTitle;

  public IconTextBinding(ConstraintLayout rootView,
      AppCompatImageView imageIcon, AppCompatTextView textContent,
      AppCompatTextView textTitle) {
    this.rootView = rootView;
    this.imageIcon = imageIcon;
    this.textContent = textContent;
    this.textTitle = textTitle;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static IconTextBinding bind(View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error below. id always holds
    // the id of the lookup that just failed, so if imageIcon is found but textContent is not, the
    // message names textContent's full resource name.
    missingId: {
      id = R.id.imageIcon;
      AppCompatImageView imageIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageIcon == null) {
        break missingId;
      }

      id = R.id.textContent;
      AppCompatTextView textContent = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (textContent == null) {
        break missingId;
      }

      id = R.id.textTitle;
      AppCompatTextView textTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // rootView must itself be a ConstraintLayout; any other type throws ClassCastException here
      // even when all three children exist.
      return new IconTextBinding((ConstraintLayout) rootView, imageIcon, textContent, textTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
