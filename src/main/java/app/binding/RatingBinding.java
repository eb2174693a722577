/*
 * Keeps typed references to the call-quality form's views, and gives some of them second names:
 * rating is ratingBar, note is editViewDescription and cancel is buttonSubmit. Three more views,
 * call, message and lengthText, have no constructor parameter and are found on the root by id. The
 * view model lives in a protected field that the abstract setViewModel assigns and getViewModel
 * returns.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.willy.ratingbar.ScaleRatingBar;

import app.call.CallFeedbackViewModel;
import id.co.velrotro.app.R;

/**
 * The views of the call-quality form (layout/activity_call_quality.xml) and its view model. A
 * subclass supplies setViewModel and the binding logic.
 */
public abstract class RatingBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton buttonSubmit;

  @NonNull
  public final MaterialCardView cardContent;

  @NonNull
  public final MaterialCardView cardDescription;

  @NonNull
  public final EditText editViewDescription;

  @NonNull
  public final ImageFilterView imageHeader;

  @NonNull
  public final ScaleRatingBar ratingBar;

  @NonNull
  public final ConstraintLayout layoutRoot;

  @NonNull
  public final TextView textHeading;

  @NonNull
  public final TextView textSubtitle;

  /**
   * The views CallQualityActivity binds by its own names: the stars, the note, the submit button
   * (its cancel handler saves the feedback and closes), the call-again and phone-call buttons, and
   * the note's length.
   */
  @NonNull
  public final ScaleRatingBar rating;

  @NonNull
  public final EditText note;

  @NonNull
  public final MaterialButton call;

  @NonNull
  public final MaterialButton cancel;

  @NonNull
  public final MaterialButton message;

  @NonNull
  public final TextView lengthText;

  @Nullable
  protected CallFeedbackViewModel viewModel;

  protected RatingBinding(Object bindingComponent, View root, MaterialButton buttonSubmit,
      MaterialCardView cardContent, MaterialCardView cardDescription, EditText editViewDescription,
      ImageFilterView imageHeader, ScaleRatingBar ratingBar, ConstraintLayout layoutRoot,
      TextView textHeading, TextView textSubtitle) {
    // Reserves two observable local-field slots for the subclass's bindings.
    super(bindingComponent, root, 2);
    this.buttonSubmit = buttonSubmit;
    this.cardContent = cardContent;
    this.cardDescription = cardDescription;
    this.editViewDescription = editViewDescription;
    this.imageHeader = imageHeader;
    this.ratingBar = ratingBar;
    this.layoutRoot = layoutRoot;
    this.textHeading = textHeading;
    this.textSubtitle = textSubtitle;
    // The same view object under a second name, so a change made through either field shows in
    // both.
    this.rating = ratingBar;
    this.note = editViewDescription;
    // cancel and buttonSubmit are one button, so a click listener set through either name replaces
    // the one set through the other.
    this.cancel = buttonSubmit;
    // Looked up with findViewById, which yields null when the layout has no view with this id, and
    // whose result is cast to the field's type.
    this.call = root.findViewById(R.id.call);
    this.message = root.findViewById(R.id.message);
    // A view with this id of a type other than TextView makes this assignment throw
    // ClassCastException.
    this.lengthText = root.findViewById(R.id.lengthText);
  }

  public abstract void setViewModel(@Nullable CallFeedbackViewModel viewModel);

  @Nullable
  public CallFeedbackViewModel getViewModel() {
    return viewModel;
  }
}
