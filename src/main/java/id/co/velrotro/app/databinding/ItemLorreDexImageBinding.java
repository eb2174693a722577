/*
 * Wraps the views of one inflated item layout so callers reach its title text and image through
 * fields rather than repeated lookups. Both inflate overloads build the view tree and pass it to
 * bind, which finds each required child by id and throws with the resource name of the first one
 * missing. The root LinearLayout is exposed twice, through getRoot and as layoutItem.
 */
package id.co.velrotro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import id.co.velrotro.app.R;

/** Made by the build from layout/item_lorre_dex_image.xml, as Android's view binding makes it. */
public final class ItemLorreDexImageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutItem;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final ImageView imageContent;

  private ItemLorreDexImageBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layoutItem, @NonNull TextView textTitle, @NonNull ImageView imageContent) {
    this.rootView = rootView;
    this.layoutItem = layoutItem;
    this.textTitle = textTitle;
    this.imageContent = imageContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLorreDexImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLorreDexImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so the parent only supplies layout params; attaching by
    // hand below adds the root exactly once. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.item_lorre_dex_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLorreDexImageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in order; id keeps the last id tried, so after a break it names the first child
    // not found.
    missingId: {
      id = R.id.textTitle;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.imageContent;
      ImageView imageContent = ViewBindings.findChildViewById(rootView, id);
      if (imageContent == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here rather than the
      // missing-view error.
      return new ItemLorreDexImageBinding((LinearLayout) rootView, (LinearLayout) rootView, textTitle, imageContent);
    }
    // The resource name, such as "package:id/imageContent", makes the exception show which child
    // was absent.
    String missingIdName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
  }
}
