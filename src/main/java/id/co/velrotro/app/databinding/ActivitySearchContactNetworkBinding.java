/*
 * Binds a ConstraintLayout tree holding a back image, a search EditText with a delete image, a
 * FrameLayout, a RecyclerView, a ProgressBar, a state layout with an image and a text, and an
 * official-account section. inflate creates the tree and calls bind, which finds ten children by
 * ID in order. The last child is not kept as a view; it is wrapped in its own
 * ViewSearchUsernameResultOaBinding. Either every field is filled or a NullPointerException names
 * the first ID not found.
 */
package id.co.velrotro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import id.co.velrotro.app.R;

/** Made by the build from layout/activity_search_contact_network.xml, as Android's view binding makes it. */
public final class ActivitySearchContactNetworkBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageBack;

  @NonNull
  public final EditText editSearch;

  @NonNull
  public final ImageView imageDelete;

  @NonNull
  public final FrameLayout layoutRecyclerview;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final LinearLayout layoutState;

  @NonNull
  public final ImageView imageState;

  @NonNull
  public final TextView textState;

  @NonNull
  public final ViewSearchUsernameResultOaBinding layoutOfficialAccount;

  /**
   * The last argument is a binding object rather than a View, while the other ten arguments are
   * views. Nothing is checked here, because bind has done the lookups.
   */
  private ActivitySearchContactNetworkBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageBack, @NonNull EditText editSearch, @NonNull ImageView imageDelete, @NonNull FrameLayout layoutRecyclerview, @NonNull RecyclerView recyclerView, @NonNull ProgressBar progress, @NonNull LinearLayout layoutState, @NonNull ImageView imageState, @NonNull TextView textState, @NonNull ViewSearchUsernameResultOaBinding layoutOfficialAccount) {
    this.rootView = rootView;
    this.imageBack = imageBack;
    this.editSearch = editSearch;
    this.imageDelete = imageDelete;
    this.layoutRecyclerview = layoutRecyclerview;
    this.recyclerView = recyclerView;
    this.progress = progress;
    this.layoutState = layoutState;
    this.imageState = imageState;
    this.textState = textState;
    this.layoutOfficialAccount = layoutOfficialAccount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchContactNetworkBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attachment, so the caller places the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchContactNetworkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only lends layout params to the inflated root; false defers attachment to the addView
    // below.
    View root = inflater.inflate(R.layout.activity_search_contact_network, parent, false);
    // Attaching needs a non-null parent; with null, addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchContactNetworkBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so a null result exits this block with id naming the
    // first view not found.
    missingId: {
      id = R.id.imageBack;
      ImageView imageBack = ViewBindings.findChildViewById(rootView, id);
      if (imageBack == null) {
        break missingId;
      }

      id = R.id.editSearch;
      EditText editSearch = ViewBindings.findChildViewById(rootView, id);
      if (editSearch == null) {
        break missingId;
      }

      id = R.id.imageDelete;
      ImageView imageDelete = ViewBindings.findChildViewById(rootView, id);
      if (imageDelete == null) {
        break missingId;
      }

      id = R.id.layoutRecyclerview;
      FrameLayout layoutRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (layoutRecyclerview == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.layoutState;
      LinearLayout layoutState = ViewBindings.findChildViewById(rootView, id);
      if (layoutState == null) {
        break missingId;
      }

      id = R.id.imageState;
      ImageView imageState = ViewBindings.findChildViewById(rootView, id);
      if (imageState == null) {
        break missingId;
      }

      id = R.id.textState;
      TextView textState = ViewBindings.findChildViewById(rootView, id);
      if (textState == null) {
        break missingId;
      }

      id = R.id.layoutOfficialAccount;
      // Found as a plain View because the field keeps a binding built from it, not the view
      // itself.
      View layoutOfficialAccountView = ViewBindings.findChildViewById(rootView, id);
      if (layoutOfficialAccountView == null) {
        break missingId;
      }
      // Runs only once the view is known to exist. Any exception from
      // ViewSearchUsernameResultOaBinding.bind propagates out of this bind before the outer
      // binding is created.
      ViewSearchUsernameResultOaBinding layoutOfficialAccount = ViewSearchUsernameResultOaBinding.bind(layoutOfficialAccountView);

      // Reached after all ten lookups succeed. The root must be a ConstraintLayout, or this cast
      // throws ClassCastException.
      return new ActivitySearchContactNetworkBinding((ConstraintLayout) rootView, imageBack, editSearch, imageDelete, layoutRecyclerview, recyclerView, progress, layoutState, imageState, textState, layoutOfficialAccount);
    }
    // Example: if imageBack and editSearch exist but imageDelete does not, id is R.id.imageDelete
    // here. The remaining seven lookups never ran, and the message carries imageDelete's resource
    // name.
    String missingIdName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
  }
}
