package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import id.co.velrotro.app.widget.SettingProfileItemView;
import androidx.viewbinding.ViewBinding;

/**
 * Binds the profile settings layout: two text inputs, three SettingProfileItemView rows, two
 * dividers and a toolbar.
 */
public final class SettingProfileBinding
implements ViewBinding{

  public final ConstraintLayout root;

  public final AppCompatEditText nameInput;

  public final AppCompatEditText emailInput;

  public final SettingProfileItemView itemOne;

  public final SettingProfileItemView itemTwo;

  public final SettingProfileItemView itemThree;

  public final View divider1;

  public final View divider2;

  public final Toolbar toolbar;

  /**
   * The two inputs share a type, and so do the three items and the two dividers, so argument order
   * alone decides which field gets which view.
   */
  public SettingProfileBinding(ConstraintLayout root, AppCompatEditText nameInput,
      AppCompatEditText emailInput, SettingProfileItemView itemOne, SettingProfileItemView itemTwo,
      SettingProfileItemView itemThree, View divider1, View divider2, Toolbar toolbar) {
    this.root = root;
    this.nameInput = nameInput;
    this.emailInput = emailInput;
    this.itemOne = itemOne;
    this.itemTwo = itemTwo;
    this.itemThree = itemThree;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.toolbar = toolbar;
  }

  @Override
  public View getRoot() {
    return root;
  }
}
