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

  @Nullable
  protected CallFeedbackViewModel viewModel;

  protected RatingBinding(Object bindingComponent, View root, MaterialButton buttonSubmit,
      MaterialCardView cardContent, MaterialCardView cardDescription, EditText editViewDescription,
      ImageFilterView imageHeader, ScaleRatingBar ratingBar, ConstraintLayout layoutRoot,
      TextView textHeading, TextView textSubtitle) {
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
  }

  public abstract void setViewModel(@Nullable CallFeedbackViewModel viewModel);

  @Nullable
  public CallFeedbackViewModel getViewModel() {
    return viewModel;
  }
}
