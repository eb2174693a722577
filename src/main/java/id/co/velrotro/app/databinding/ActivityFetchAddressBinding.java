/*
 * Wraps the fetch-address layout in a binding that exposes its toolbar, location image, address
 * text, send layout and choose button, plus the root under two fields. bind checks the five
 * children one after another inside a labeled block and builds the binding only if all are found.
 * On the first miss it leaves the block and throws, naming the id that failed. The inflate
 * overloads inflate activity_fetch_address and then hand the view to bind.
 */
package id.co.velrotro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import id.co.velrotro.app.R;

/** Made by the build from layout/activity_fetch_address.xml, as Android's view binding makes it. */
public final class ActivityFetchAddressBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout layoutRoot;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ImageView buttonLocation;

  @NonNull
  public final TextView textAddress;

  @NonNull
  public final LinearLayout layoutSend;

  @NonNull
  public final Button buttonChoose;

  /**
   * bind passes the same ConstraintLayout as both rootView and layoutRoot, so getRoot() and
   * layoutRoot always refer to one object.
   */
  private ActivityFetchAddressBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout layoutRoot, @NonNull Toolbar toolbar, @NonNull ImageView buttonLocation, @NonNull TextView textAddress, @NonNull LinearLayout layoutSend, @NonNull Button buttonChoose) {
    this.rootView = rootView;
    this.layoutRoot = layoutRoot;
    this.toolbar = toolbar;
    this.buttonLocation = buttonLocation;
    this.textAddress = textAddress;
    this.layoutSend = layoutSend;
    this.buttonChoose = buttonChoose;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFetchAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFetchAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false lets a non-null parent set layout params without attaching. The manual
    // addView for attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_fetch_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFetchAddressBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is assigned before each lookup, so after a break it still holds the id whose lookup
    // returned null. Every lookup after that one is skipped.
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.buttonLocation;
      ImageView buttonLocation = ViewBindings.findChildViewById(rootView, id);
      if (buttonLocation == null) {
        break missingId;
      }

      id = R.id.textAddress;
      TextView textAddress = ViewBindings.findChildViewById(rootView, id);
      if (textAddress == null) {
        break missingId;
      }

      id = R.id.layoutSend;
      LinearLayout layoutSend = ViewBindings.findChildViewById(rootView, id);
      if (layoutSend == null) {
        break missingId;
      }

      id = R.id.buttonChoose;
      Button buttonChoose = ViewBindings.findChildViewById(rootView, id);
      if (buttonChoose == null) {
        break missingId;
      }

      // Reached only when all five lookups returned non-null. The cast of rootView throws a
      // ClassCastException if the root is not a ConstraintLayout.
      return new ActivityFetchAddressBinding((ConstraintLayout) rootView, (ConstraintLayout) rootView, toolbar, buttonLocation, textAddress, layoutSend, buttonChoose);
    }
    // Example: toolbar and buttonLocation found but textAddress missing leaves id at
    // R.id.textAddress. The message becomes the fixed prefix followed by that id's full resource
    // name, in package:type/entry form.
    String missingIdName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
  }
}
