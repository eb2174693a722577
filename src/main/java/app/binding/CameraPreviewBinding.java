/*
 * Holds direct references to the views of a camera preview screen whose root is a
 * ConstraintLayout. These include a CameraX PreviewView, four icons, two labels and two constraint
 * Groups that show or hide sets of views together. Callers pass views they have already found to
 * the constructor, which does no lookups or null checks. getRoot returns the root so the holder
 * can be used wherever a ViewBinding is expected.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import androidx.viewbinding.ViewBinding;

public final class CameraPreviewBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final AppCompatImageView icon1;

  public final AppCompatImageView icon2;

  public final AppCompatImageView icon3;

  public final AppCompatImageView icon4;

  public final TextView label1;

  public final TextView label2;

  public final View divider;

  public final View overlay;

  public final PreviewView previewView;

  public final LinearLayout panel;

  public final Group topGroup;

  public final Group bottomGroup;

  /**
   * Arguments are positional and their order differs from the field order, so callers must pass
   * each view exactly in the order listed here.
   */
  public CameraPreviewBinding(ConstraintLayout rootView, Group topGroup,
      Group bottomGroup, AppCompatImageView icon1, AppCompatImageView icon2,
      AppCompatImageView icon3, AppCompatImageView icon4, LinearLayout panel,
      TextView label1, TextView label2, View divider, PreviewView previewView,
      View overlay) {
    this.rootView = rootView;
    this.topGroup = topGroup;
    this.bottomGroup = bottomGroup;
    this.icon1 = icon1;
    this.icon2 = icon2;
    this.icon3 = icon3;
    this.icon4 = icon4;
    this.panel = panel;
    this.label1 = label1;
    this.label2 = label2;
    this.divider = divider;
    this.previewView = previewView;
    this.overlay = overlay;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

}
