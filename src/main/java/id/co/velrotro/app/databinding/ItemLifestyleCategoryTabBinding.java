/*
 * Binds one lifestyle category tab: a FrameLayout root holding one text view named content.
 * inflate builds the tree and bind finds the text before calling the private constructor. The root
 * fills both rootView and layoutTab.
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

/** Made by the build from layout/item_lifestyle_category_tab.xml, as Android's view binding makes it. */
public final class ItemLifestyleCategoryTabBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout layoutTab;

  /**
   * Looked up through the app's own R.id.content, which the imports show is id.co.velrotro.app.R,
   * not the platform's android.R.
   */
  @NonNull
  public final TextView content;

  private ItemLifestyleCategoryTabBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout layoutTab, @NonNull TextView content) {
    this.rootView = rootView;
    this.layoutTab = layoutTab;
    this.content = content;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLifestyleCategoryTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLifestyleCategoryTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is added to the parent only on the next line, which calls addView and so needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_lifestyle_category_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLifestyleCategoryTabBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // There is a single lookup. If no child has the content id, the break leaves id at
    // R.id.content, and the exception names that id.
    missingId: {
      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      // The same root is cast to FrameLayout for both rootView and layoutTab; a root of another
      // type throws ClassCastException here.
      return new ItemLifestyleCategoryTabBinding((FrameLayout) rootView, (FrameLayout) rootView, content);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the exception
    // text.
    String missingIdName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
  }
}
