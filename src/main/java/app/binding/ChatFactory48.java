/*
 * Binds layout_product_card, a single FrameLayout root with no child lookups. Its
 * layoutProductCard and root fields both point at that one view. inflate and bind are the only
 * ways to build it, because the constructor is private.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import id.co.velrotro.app.R;

/** Made by the build from layout/layout_product_card.xml, as Android's view binding makes it. */
public final class ChatFactory48 implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout layoutProductCard;

  private ChatFactory48(@NonNull FrameLayout rootView, @NonNull FrameLayout layoutProductCard) {
    this.rootView = rootView;
    this.layoutProductCard = layoutProductCard;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatFactory48 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatFactory48 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only for layout params. The root is added to the parent
    // afterwards when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_product_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatFactory48 bind(@NonNull View rootView) {
    // Rejects a null root with the message rootView before the cast; a root other than a
    // FrameLayout fails at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new ChatFactory48((FrameLayout) rootView, (FrameLayout) rootView);
  }
}
