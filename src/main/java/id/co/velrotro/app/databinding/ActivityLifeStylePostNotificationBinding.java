/*
 * Wraps the lifestyle post notification layout in a binding with typed fields for its back image,
 * notification list and no-notifications text, plus the root under two fields. bind looks up the
 * three children in order inside a labeled block and builds the binding only if all exist.
 * Otherwise it throws with the missing id's resource name. Both inflate overloads inflate
 * activity_life_style_post_notification and end in bind.
 */
package id.co.velrotro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import id.co.velrotro.app.R;

/** Made by the build from layout/activity_life_style_post_notification.xml, as Android's view binding makes it. */
public final class ActivityLifeStylePostNotificationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout layoutRoot;

  @NonNull
  public final ImageView imageBack;

  @NonNull
  public final RecyclerView recyclerNotification;

  @NonNull
  public final TextView textNoNotifications;

  /**
   * bind passes the same ConstraintLayout for rootView and layoutRoot, so they are one object.
   */
  private ActivityLifeStylePostNotificationBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout layoutRoot, @NonNull ImageView imageBack, @NonNull RecyclerView recyclerNotification, @NonNull TextView textNoNotifications) {
    this.rootView = rootView;
    this.layoutRoot = layoutRoot;
    this.imageBack = imageBack;
    this.recyclerNotification = recyclerNotification;
    this.textNoNotifications = textNoNotifications;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLifeStylePostNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLifeStylePostNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false means parent only contributes layout params. When attachToParent is
    // true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.activity_life_style_post_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLifeStylePostNotificationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // A break skips the remaining lookups and goes to the throw. id then holds the id whose lookup
    // returned null.
    missingId: {
      id = R.id.imageBack;
      ImageView imageBack = ViewBindings.findChildViewById(rootView, id);
      if (imageBack == null) {
        break missingId;
      }

      id = R.id.recyclerNotification;
      RecyclerView recyclerNotification = ViewBindings.findChildViewById(rootView, id);
      if (recyclerNotification == null) {
        break missingId;
      }

      id = R.id.textNoNotifications;
      TextView textNoNotifications = ViewBindings.findChildViewById(rootView, id);
      if (textNoNotifications == null) {
        break missingId;
      }

      // Reached only once imageBack, recyclerNotification and textNoNotifications are all found.
      // The root must be a ConstraintLayout or the cast throws a ClassCastException.
      return new ActivityLifeStylePostNotificationBinding((ConstraintLayout) rootView, (ConstraintLayout) rootView, imageBack, recyclerNotification, textNoNotifications);
    }
    // Example: imageBack found but recyclerNotification missing leaves id at
    // R.id.recyclerNotification. Its full resource name is appended to the message.
    String missingIdName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
  }
}
