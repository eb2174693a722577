/*
 * Binds one living circle category tab: a FrameLayout root holding one text view named label.
 * inflate builds the tree and bind finds the label before calling the private constructor. The
 * root is passed for both rootView and layoutTab, so they are one object.
 */
package id.co.velrotro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import id.co.velrotro.app.R;

/** Made by the build from layout/item_living_circle_category_tab.xml, as Android's view binding makes it. */
public final class ItemLivingCircleCategoryTabBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout layoutTab;

  @NonNull
  public final TextView label;

  private ItemLivingCircleCategoryTabBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout layoutTab, @NonNull TextView label) {
    this.rootView = rootView;
    this.layoutTab = layoutTab;
    // The label is the only child held here; the tab's container is layoutTab, which is the root.
    this.label = label;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLivingCircleCategoryTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLivingCircleCategoryTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the root. With attachToParent true, the next line adds it, so a
    // null parent throws NullPointerException there.
    View root = inflater.inflate(R.layout.item_living_circle_category_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLivingCircleCategoryTabBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Only R.id.label is searched. If it is absent, control breaks out with id still set to it,
    // and the exception below names label.
    missingId: {
      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      // Both root arguments come from one cast to FrameLayout, which throws ClassCastException if
      // the layout's root is another type.
      return new ItemLivingCircleCategoryTabBinding((FrameLayout) rootView, (FrameLayout) rootView, label);
    }
    // Reached only when the label lookup fails; the id's full resource name is put into the
    // NullPointerException message.
    String missingIdName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
  }
}
