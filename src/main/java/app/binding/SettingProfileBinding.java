/*
 * Holds a profile settings form under a ConstraintLayout root: editable address and zip code
 * fields with their line views, three SettingProfileItemView rows for city, district and province,
 * and a toolbar. The constructor stores the views as given, and getRoot returns the root.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import id.co.velrotro.app.widget.SettingProfileItemView;
import androidx.viewbinding.ViewBinding;

public final class SettingProfileBinding
implements ViewBinding{

  public final ConstraintLayout root;

  public final AppCompatEditText editAddress;

  public final AppCompatEditText editZipCode;

  public final SettingProfileItemView itemCity;

  public final SettingProfileItemView itemDistrict;

  public final SettingProfileItemView itemProvince;

  /**
   * Paired with editAddress as lineZipCode is with editZipCode; both are plain Views.
   */
  public final View lineAddress;

  public final View lineZipCode;

  public final Toolbar toolbar;

  /**
   * The three SettingProfileItemView arguments share a type, so a mix-up compiles; keep the city,
   * district, province order.
   */
  public SettingProfileBinding(ConstraintLayout root, AppCompatEditText editAddress,
      AppCompatEditText editZipCode, SettingProfileItemView itemCity, SettingProfileItemView itemDistrict,
      SettingProfileItemView itemProvince, View lineAddress, View lineZipCode, Toolbar toolbar) {
    this.root = root;
    this.editAddress = editAddress;
    this.editZipCode = editZipCode;
    this.itemCity = itemCity;
    this.itemDistrict = itemDistrict;
    this.itemProvince = itemProvince;
    this.lineAddress = lineAddress;
    this.lineZipCode = lineZipCode;
    this.toolbar = toolbar;
  }

  @Override
  public View getRoot() {
    return root;
  }
}
