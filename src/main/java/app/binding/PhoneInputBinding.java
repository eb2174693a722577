/*
 * Declares the views of a phone sign-up screen on top of the data binding runtime, including a
 * CountryCodePicker, name and phone inputs, a progress bar and a floating action button. The
 * constructor hands the binding component and root to ViewDataBinding and stores each view as a
 * final field. A concrete subclass then receives a WelcomeViewModel through bindViewModel.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.signup.WelcomeViewModel;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.hbb20.CountryCodePicker;

/**
 * Abstract data binding. A subclass supplies bindViewModel and the binding logic.
 */
public abstract class PhoneInputBinding extends ViewDataBinding {
  public final FloatingActionButton fab;

  public final AppCompatTextView actionText;

  public final TextView titleText2;

  public final View divider1;

  public final View divider2;

  public final CountryCodePicker countryPicker;

  public final AppCompatEditText nameInput;

  public final ConstraintLayout rootLayout;

  public final TextView label1;

  public final TextView label2;

  public final TextView label3;

  public final TextView label4;

  public final TextView label5;

  public final AppCompatEditText phoneInput;

  public final ImageView imageView;

  public final ProgressBar progressBar;

  /**
   * Public and mutable, unlike the view fields. Nothing in this class assigns it, so it stays null
   * until other code sets it.
   */
  public WelcomeViewModel mViewModel2;

  public PhoneInputBinding(Object _bindingComponent, View _root,
      FloatingActionButton fab, TextView titleText2,
      CountryCodePicker countryPicker, AppCompatEditText phoneInput,
      AppCompatEditText nameInput, ImageView imageView,
      ProgressBar progressBar, ConstraintLayout rootLayout,
      TextView label1, TextView label2, TextView label3,
      TextView label4, AppCompatTextView actionText, TextView label5,
      View divider1, View divider2) {
    // The third argument is the number of observable fields the binding tracks for change
    // notifications, so two such slots are reserved here.
    super(_bindingComponent, _root, 2);
    this.fab = fab;
    this.actionText = actionText;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.countryPicker = countryPicker;
    this.nameInput = nameInput;
    this.rootLayout = rootLayout;
    this.label1 = label1;
    this.label2 = label2;
    this.label3 = label3;
    this.label4 = label4;
    this.label5 = label5;
    this.titleText2 = titleText2;
    this.phoneInput = phoneInput;
    this.imageView = imageView;
    this.progressBar = progressBar;
  }

  public abstract void bindViewModel(WelcomeViewModel viewModel);
}
