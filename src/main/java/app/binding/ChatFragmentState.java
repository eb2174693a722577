/*
 * Holds the PIN screen's views as fields of a data binding, together with the view model the
 * layout binds to. The constructor receives views that were already found and passes the root on
 * to ViewDataBinding. A subclass implements setViewModel, the setter shown for the protected
 * viewModel field, and getViewModel reads that field back.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.MaterialToolbar;

import app.pin.PinViewModel;

/**
 * The views of the PIN screen (layout/activity_pin_code.xml) and its view model: six dots for
 * the digits entered, the message shown with a dialog state, the hint, the ten digit keys, the
 * titles and the toolbar. A subclass supplies setViewModel and the binding logic.
 */
public abstract class ChatFragmentState extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView imagePin1;

  @NonNull
  public final AppCompatImageView imagePin2;

  @NonNull
  public final AppCompatImageView imagePin3;

  @NonNull
  public final AppCompatImageView imagePin4;

  @NonNull
  public final AppCompatImageView imagePin5;

  @NonNull
  public final AppCompatImageView imagePin6;

  @NonNull
  public final TextView textMessage;

  @NonNull
  public final TextView textHint;

  @NonNull
  public final TextView textKey0;

  @NonNull
  public final TextView textKey1;

  @NonNull
  public final TextView textKey2;

  @NonNull
  public final TextView textKey3;

  @NonNull
  public final TextView textKey4;

  @NonNull
  public final TextView textKey5;

  @NonNull
  public final TextView textKey6;

  @NonNull
  public final TextView textKey7;

  @NonNull
  public final TextView textKey8;

  @NonNull
  public final TextView textKey9;

  @NonNull
  public final TextView textSubtitle;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Null until a subclass stores a model; getViewModel returns this field as it is.
   */
  @Nullable
  protected PinViewModel viewModel;

  /**
   * All views arrive already found. None is checked for null here, despite the NonNull fields.
   */
  protected ChatFragmentState(Object bindingComponent, View root, AppCompatImageView imagePin1,
      AppCompatImageView imagePin2, AppCompatImageView imagePin3, AppCompatImageView imagePin4,
      AppCompatImageView imagePin5, AppCompatImageView imagePin6, TextView textMessage,
      TextView textHint, TextView textKey0, TextView textKey1, TextView textKey2,
      TextView textKey3, TextView textKey4, TextView textKey5, TextView textKey6,
      TextView textKey7, TextView textKey8, TextView textKey9, TextView textSubtitle,
      TextView textTitle, MaterialToolbar toolbar) {
    // The third argument is the local field count, which the ViewDataBinding base class uses to
    // make room for observed fields.
    super(bindingComponent, root, 2);
    this.imagePin1 = imagePin1;
    this.imagePin2 = imagePin2;
    this.imagePin3 = imagePin3;
    this.imagePin4 = imagePin4;
    this.imagePin5 = imagePin5;
    this.imagePin6 = imagePin6;
    this.textMessage = textMessage;
    this.textHint = textHint;
    this.textKey0 = textKey0;
    this.textKey1 = textKey1;
    this.textKey2 = textKey2;
    this.textKey3 = textKey3;
    this.textKey4 = textKey4;
    this.textKey5 = textKey5;
    this.textKey6 = textKey6;
    this.textKey7 = textKey7;
    this.textKey8 = textKey8;
    this.textKey9 = textKey9;
    this.textSubtitle = textSubtitle;
    this.textTitle = textTitle;
    this.toolbar = toolbar;
  }

  /**
   * Abstract; the subclass decides how storing the model reaches the bound views.
   */
  public abstract void setViewModel(@Nullable PinViewModel viewModel);

  @Nullable
  public PinViewModel getViewModel() {
    return viewModel;
  }
}
