/*
 * Holds typed references to the views of the profile settings screen: the avatar and camera
 * images, six SettingProfileItemView rows, section layouts, titles, the phone number text and a
 * toolbar. inflate builds the view tree and passes its root to bind, which casts it and calls the
 * private constructor. The constructor resolves all fifteen fields through find, so a returned
 * binding has every field set. A missing id aborts construction with a NullPointerException
 * instead of returning a partial binding.
 */
package id.co.velrotro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import id.co.velrotro.app.widget.SettingProfileItemView;
import id.co.velrotro.app.R;

/** Made from layout/activity_setting_profile.xml, as Android's view binding makes it. */
public final class ActivitySettingProfileBinding implements ViewBinding {
  private final ConstraintLayout rootView;
  public final AppCompatImageView imageAvatar;
  public final AppCompatImageView imageCamera;
  /**
   * The six item fields are typed as the app's SettingProfileItemView, so the layout must put that
   * class or a subclass at these ids, or the assignment of find's result throws
   * ClassCastException.
   */
  public final SettingProfileItemView itemBirth;
  public final SettingProfileItemView itemDisplayName;
  public final SettingProfileItemView itemGender;
  public final SettingProfileItemView itemLocation;
  public final SettingProfileItemView itemReligion;
  public final SettingProfileItemView itemUserName;
  public final LinearLayoutCompat layoutBasicInfo;
  public final LinearLayoutCompat layoutLocation;
  public final ConstraintLayout layoutPhotoPhone;
  public final AppCompatTextView textBasicInfo;
  public final AppCompatTextView textLocationTitle;
  public final AppCompatTextView textPhoneNumber;
  public final Toolbar toolbar;

  /**
   * Lookups run top to bottom. For example, if the layout lacks itemGender, the views from
   * imageAvatar through itemDisplayName are found first, and then find throws before any later
   * field is filled.
   */
  private ActivitySettingProfileBinding(ConstraintLayout rootView) {
    this.rootView = rootView;
    imageAvatar = find(rootView, R.id.imageAvatar);
    imageCamera = find(rootView, R.id.imageCamera);
    itemBirth = find(rootView, R.id.itemBirth);
    itemDisplayName = find(rootView, R.id.itemDisplayName);
    itemGender = find(rootView, R.id.itemGender);
    itemLocation = find(rootView, R.id.itemLocation);
    itemReligion = find(rootView, R.id.itemReligion);
    itemUserName = find(rootView, R.id.itemUserName);
    layoutBasicInfo = find(rootView, R.id.layoutBasicInfo);
    layoutLocation = find(rootView, R.id.layoutLocation);
    layoutPhotoPhone = find(rootView, R.id.layoutPhotoPhone);
    textBasicInfo = find(rootView, R.id.textBasicInfo);
    textLocationTitle = find(rootView, R.id.textLocationTitle);
    textPhoneNumber = find(rootView, R.id.textPhoneNumber);
    toolbar = find(rootView, R.id.toolbar);
  }

  /**
   * Looks the id up beneath the root; on a miss it throws with the full resource name of the id,
   * so the exception points to the view that is missing from the layout.
   */
  private static <T extends View> T find(View root, int id) {
    T view = ViewBindings.findChildViewById(root, id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
    }
    return view;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivitySettingProfileBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivitySettingProfileBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent but never attaches the root to it, so layout_* attributes
    // resolve against the parent. Attaching happens only in the next step, which calls addView on
    // the parent and so requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_setting_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivitySettingProfileBinding bind(View rootView) {
    // Casting to ConstraintLayout means the layout's root element must be a ConstraintLayout or a
    // subclass of it.
    return new ActivitySettingProfileBinding((ConstraintLayout) rootView);
  }
}
