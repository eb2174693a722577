/*
 * Binds layout_default_single_choice, whose LinearLayout root is also the layoutChoices field; no
 * child is looked up by id. inflate creates the root unattached and passes it to bind. The private
 * constructor leaves bind as the single entry point.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import id.co.velrotro.app.R;

/** Made by the build from layout/layout_default_single_choice.xml, as Android's view binding makes it. */
public final class DefaultSingleChoiceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutChoices;

  private DefaultSingleChoiceBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layoutChoices) {
    this.rootView = rootView;
    this.layoutChoices = layoutChoices;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DefaultSingleChoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DefaultSingleChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false returns the LinearLayout itself rather than the parent. When attachToParent is true,
    // the parent must not be null.
    View root = inflater.inflate(R.layout.layout_default_single_choice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DefaultSingleChoiceBinding bind(@NonNull View rootView) {
    // A null root fails here with the message rootView; a root other than a LinearLayout fails the
    // cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new DefaultSingleChoiceBinding((LinearLayout) rootView, (LinearLayout) rootView);
  }
}
