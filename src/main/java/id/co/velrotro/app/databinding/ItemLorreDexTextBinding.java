/*
 * Binds a text item layout: its title and content are two TextViews, and its root LinearLayout
 * doubles as layoutItem. Callers inflate through either overload or bind an existing tree. bind
 * checks that both children exist before building the object, so every field set by the
 * constructor is non-null.
 */
package id.co.velrotro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import id.co.velrotro.app.R;

/** Made by the build from layout/item_lorre_dex_text.xml, as Android's view binding makes it. */
public final class ItemLorreDexTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutItem;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView textContent;

  private ItemLorreDexTextBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layoutItem, @NonNull TextView textTitle, @NonNull TextView textContent) {
    this.rootView = rootView;
    this.layoutItem = layoutItem;
    this.textTitle = textTitle;
    this.textContent = textContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLorreDexTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLorreDexTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so the root is added to the parent once, below, and only
    // when asked; a true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_lorre_dex_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLorreDexTextBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each failed lookup jumps past the return with id still holding the id that was sought, so
    // textTitle is reported before textContent.
    missingId: {
      id = R.id.textTitle;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.textContent;
      TextView textContent = ViewBindings.findChildViewById(rootView, id);
      if (textContent == null) {
        break missingId;
      }

      // The same root view fills both rootView and layoutItem.
      return new ItemLorreDexTextBinding((LinearLayout) rootView, (LinearLayout) rootView, textTitle, textContent);
    }
    // Reached only through a break; it turns the numeric id into its resource name for the
    // exception message.
    String missingIdName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
  }
}
