/*
 * Holds three action views and a root ViewGroup, with variant recording which root type the
 * binding holds. inflate inflates the layout, finds the three buttons by ID and returns variant 2
 * with a LinearLayout root. getRoot picks its cast by variant.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import id.co.velrotro.app.R;

public final class UserProfileBsdBinding implements ViewBinding {
  // Selects which layout this binding holds
  public final int variant;

  @NonNull
  public final ViewGroup rootView;

  @NonNull
  public final View buttonBlock;

  @NonNull
  public final View buttonDelete;

  @NonNull
  public final View buttonReport;

  public UserProfileBsdBinding(@NonNull ViewGroup rootView,
      @NonNull View buttonBlock, @NonNull View buttonDelete,
      @NonNull View buttonReport, int variant) {
    this.variant = variant;
    this.rootView = rootView;
    this.buttonBlock = buttonBlock;
    this.buttonDelete = buttonDelete;
    this.buttonReport = buttonReport;
  }

  /**
   * The cast is to ConstraintLayout for every variant, so this throws ClassCastException for a
   * LinearLayout root such as the variant 2 objects from inflate. getRoot avoids it for variant 2.
   */
  public ConstraintLayout getRootLayout() {
    switch (variant) {
      case 0:
        return (ConstraintLayout) rootView;
      case 1:
        return (ConstraintLayout) rootView;
      case 3:
        return (ConstraintLayout) rootView;
      case 4:
        return (ConstraintLayout) rootView;
      default:
        return (ConstraintLayout) rootView;
    }
  }

  @Override
  @NonNull
  public View getRoot() {
    switch (variant) {
      case 0:
        return getRootLayout();
      case 1:
        return getRootLayout();
      case 2:
        return (LinearLayout) rootView;
      case 3:
        return getRootLayout();
      case 4:
        return getRootLayout();
      default:
        return getRootLayout();
    }
  }

  @NonNull
  public static UserProfileBsdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // With attachToRoot false, parent only supplies layout parameters; the caller adds getRoot()
    // to a hierarchy itself.
    View rootView = inflater.inflate(R.layout.fragment_user_profile_bsd, parent, false);
    int id;
    // id is set before each lookup, so a break out of the labelled block leaves the ID of the
    // first missing button for the exception message.
    missingId: {
      id = R.id.buttonBlock;
      MaterialButton buttonBlock = ViewBindings.findChildViewById(rootView, id);
      if (buttonBlock == null) {
        break missingId;
      }

      id = R.id.buttonDelete;
      MaterialButton buttonDelete = ViewBindings.findChildViewById(rootView, id);
      if (buttonDelete == null) {
        break missingId;
      }

      id = R.id.buttonReport;
      MaterialButton buttonReport = ViewBindings.findChildViewById(rootView, id);
      if (buttonReport == null) {
        break missingId;
      }

      // The LinearLayout cast and variant 2 match the case 2 branch in getRoot.
      return new UserProfileBsdBinding((LinearLayout) rootView, buttonBlock, buttonDelete,
          buttonReport, 2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
