/*
 * Binds a ConstraintLayout tree with a back image, call and message setting layouts, a
 * SwitchCompat for each, and a status text for each. The constructor performs every lookup itself
 * through find. bind is therefore only a cast plus construction, and a missing view surfaces as a
 * NullPointerException thrown from inside the constructor.
 */
package id.co.velrotro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.widget.LinearLayout;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import id.co.velrotro.app.R;

/** Made from layout/activity_notification_and_sounds.xml, as Android's view binding makes it. */
public final class ActivityNotificationAndSoundsBinding implements ViewBinding {
  private final ConstraintLayout rootView;
  public final AppCompatImageView imageBack;
  public final LinearLayout layoutCallSetting;
  public final LinearLayout layoutMessageSetting;
  public final SwitchCompat switchCall;
  public final SwitchCompat switchMessage;
  public final AppCompatTextView textCallSoundsStatus;
  public final AppCompatTextView textMessageSoundsStatus;

  /**
   * Lookups run in field order and stop at the first throw, so the exception names the earliest
   * missing ID in this sequence.
   */
  private ActivityNotificationAndSoundsBinding(ConstraintLayout rootView) {
    this.rootView = rootView;
    imageBack = find(rootView, R.id.imageBack);
    layoutCallSetting = find(rootView, R.id.layoutCallSetting);
    layoutMessageSetting = find(rootView, R.id.layoutMessageSetting);
    switchCall = find(rootView, R.id.switchCall);
    switchMessage = find(rootView, R.id.switchMessage);
    textCallSoundsStatus = find(rootView, R.id.textCallSoundsStatus);
    textMessageSoundsStatus = find(rootView, R.id.textMessageSoundsStatus);
  }

  /**
   * Generic, so one helper serves every field type. T is inferred from the assignment target, so a
   * view of the wrong class fails with ClassCastException at that assignment, not inside this
   * method.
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

  public static ActivityNotificationAndSoundsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityNotificationAndSoundsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_notification_and_sounds, parent, false);
    // attachToParent true with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityNotificationAndSoundsBinding bind(View rootView) {
    // A root that is not a ConstraintLayout throws ClassCastException before any lookup runs.
    return new ActivityNotificationAndSoundsBinding((ConstraintLayout) rootView);
  }
}
