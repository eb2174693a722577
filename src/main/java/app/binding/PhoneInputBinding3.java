package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.hbb20.CountryCodePicker;

import id.co.velrotro.app.widget.MonitoringEditText;
import ir.AddFriendViewModel;

/**
 * The views of the search-by-phone screen (layout/activity_search_phone.xml) and its view model:
 * the number input with its country code and clear icon, the search button, and the profile found
 * (avatar, nickname, description, add button). A subclass supplies setViewModel and the binding
 * logic.
 */
public abstract class PhoneInputBinding3 extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView buttonAction;

  @NonNull
  public final TextView buttonSubmit;

  @NonNull
  public final CountryCodePicker ccp;

  @NonNull
  public final MonitoringEditText editSubscriberNumber;

  @NonNull
  public final AppCompatImageView imageAvatar;

  @NonNull
  public final AppCompatImageView imageBackButton;

  @NonNull
  public final AppCompatImageView imageClear;

  @NonNull
  public final TextView textCountryCode;

  @NonNull
  public final AppCompatTextView textDescription;

  @NonNull
  public final AppCompatTextView textNickName;

  @Nullable
  protected AddFriendViewModel viewModel;

  protected PhoneInputBinding3(Object bindingComponent, View root, AppCompatTextView buttonAction,
      TextView buttonSubmit, CountryCodePicker ccp, MonitoringEditText editSubscriberNumber,
      AppCompatImageView imageAvatar, AppCompatImageView imageBackButton,
      AppCompatImageView imageClear, TextView textCountryCode, AppCompatTextView textDescription,
      AppCompatTextView textNickName) {
    super(bindingComponent, root, 2);
    this.buttonAction = buttonAction;
    this.buttonSubmit = buttonSubmit;
    this.ccp = ccp;
    this.editSubscriberNumber = editSubscriberNumber;
    this.imageAvatar = imageAvatar;
    this.imageBackButton = imageBackButton;
    this.imageClear = imageClear;
    this.textCountryCode = textCountryCode;
    this.textDescription = textDescription;
    this.textNickName = textNickName;
  }

  public abstract void setViewModel(@Nullable AddFriendViewModel viewModel);

  @Nullable
  public AddFriendViewModel getViewModel() {
    return viewModel;
  }
}
