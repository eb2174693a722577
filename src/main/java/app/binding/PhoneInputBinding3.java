/*
 * Keeps typed references to the search-by-phone screen's views, set once by the subclass
 * constructor through this one. Each view can also be reached under one or more extra names, so
 * code written against either naming reaches the same object. Two views, searchPhoneLayoutUserInfo
 * and searchPhoneSeparatorView, have no constructor parameter and are looked up from the root by
 * id. The view model sits in a protected field assigned through the abstract setViewModel, and
 * activity is a plain public field.
 */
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
import id.co.velrotro.app.R;
import id.co.velrotro.app.page.searchphone.view.SearchPhoneActivity;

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

  /**
   * Null until something assigns it; getViewModel returns it as it is.
   */
  @Nullable
  protected AddFriendViewModel viewModel;

  /** The same views under the names that SearchPhoneActivity and its handlers use. */
  public final TextView searchPhoneBtnSearch, searchButton, searchPhoneIdInputCountryCode;
  /**
   * Aliases share the instance: avatarImage, searchPhoneIdImgAva and imageAvatar are one view, so
   * a listener or image set through any name shows through all of them.
   */
  public final AppCompatImageView searchPhoneIdImgClear, searchPhoneBtnBack, searchPhoneIdImgAva, avatarImage;
  public final AppCompatTextView searchPhoneLayoutUserAdd, actionButton, nameText, statusText;
  public final MonitoringEditText searchPhoneIdInputPhone, phoneInput;
  public final TextView countryCodeText;
  public final CountryCodePicker searchPhoneCountryPicker;
  public final View searchPhoneLayoutUserInfo, searchPhoneSeparatorView;

  /** The screen, set by SearchPhoneActivity. */
  @Nullable
  public SearchPhoneActivity activity;

  protected PhoneInputBinding3(Object bindingComponent, View root, AppCompatTextView buttonAction,
      TextView buttonSubmit, CountryCodePicker ccp, MonitoringEditText editSubscriberNumber,
      AppCompatImageView imageAvatar, AppCompatImageView imageBackButton,
      AppCompatImageView imageClear, TextView textCountryCode, AppCompatTextView textDescription,
      AppCompatTextView textNickName) {
    // Reserves two observable local-field slots for the subclass's bindings.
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
    // The chained assignment points both searchPhoneBtnSearch and searchButton at buttonSubmit.
    searchPhoneBtnSearch = searchButton = buttonSubmit;
    searchPhoneIdInputCountryCode = textCountryCode;
    searchPhoneIdImgClear = imageClear;
    searchPhoneBtnBack = imageBackButton;
    searchPhoneIdImgAva = avatarImage = imageAvatar;
    searchPhoneLayoutUserAdd = actionButton = buttonAction;
    nameText = textNickName;
    statusText = textDescription;
    // Three names, editSubscriberNumber, searchPhoneIdInputPhone and phoneInput, now refer to the
    // one input.
    searchPhoneIdInputPhone = phoneInput = editSubscriberNumber;
    // A third name for textCountryCode, next to searchPhoneIdInputCountryCode.
    countryCodeText = textCountryCode;
    searchPhoneCountryPicker = ccp;
    // These two come from findViewById on the root, which yields null when the layout has no view
    // with that id. Unlike the other fields, they are not taken from the constructor arguments.
    searchPhoneLayoutUserInfo = root.findViewById(R.id.searchPhoneLayoutUserInfo);
    searchPhoneSeparatorView = root.findViewById(R.id.searchPhoneSeparatorView);
  }

  public abstract void setViewModel(@Nullable AddFriendViewModel viewModel);

  @Nullable
  public AddFriendViewModel getViewModel() {
    return viewModel;
  }
}
