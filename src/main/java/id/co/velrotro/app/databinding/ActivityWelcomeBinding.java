/*
 * Binds the welcome layout's title text, ad button and close image. inflate builds the tree, and
 * bind looks up the three child ids in a fixed order, building the binding only when all three are
 * present. The root is passed twice, as rootView and as layoutRoot, so both fields refer to the
 * same ConstraintLayout.
 */
package id.co.velrotro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import id.co.velrotro.app.R;

/** Made by the build from layout/activity_welcome.xml, as Android's view binding makes it. */
public final class ActivityWelcomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout layoutRoot;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final Button buttonAds;

  /**
   * buttonClosed is typed ImageView, not Button, so the view at that id must be an ImageView or a
   * subclass, or the lookup's result fails its cast.
   */
  @NonNull
  public final ImageView buttonClosed;

  private ActivityWelcomeBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout layoutRoot, @NonNull TextView textTitle, @NonNull Button buttonAds, @NonNull ImageView buttonClosed) {
    this.rootView = rootView;
    this.layoutRoot = layoutRoot;
    this.textTitle = textTitle;
    this.buttonAds = buttonAds;
    this.buttonClosed = buttonClosed;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached during inflation. When attachToParent is true, the next line adds
    // it to the parent, and a null parent then throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_welcome, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWelcomeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id always holds the last id tried, so after a break it names the missing view. For example,
    // if textTitle is found but buttonAds is not, buttonClosed is never searched and the message
    // names buttonAds.
    missingId: {
      id = R.id.textTitle;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.buttonAds;
      Button buttonAds = ViewBindings.findChildViewById(rootView, id);
      if (buttonAds == null) {
        break missingId;
      }

      id = R.id.buttonClosed;
      ImageView buttonClosed = ViewBindings.findChildViewById(rootView, id);
      if (buttonClosed == null) {
        break missingId;
      }

      // Both root arguments are the same view cast to ConstraintLayout. A root of another type
      // throws ClassCastException here, and only after all three children were found.
      return new ActivityWelcomeBinding((ConstraintLayout) rootView, (ConstraintLayout) rootView, textTitle, buttonAds, buttonClosed);
    }
    // getResourceName gives the full package:type/entry form of the id, which makes the exception
    // text identify the view directly.
    String missingIdName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
  }
}
