/*
 * Holds the views of a group info screen under a ConstraintLayout root: a floating action button,
 * header and content layouts, a frame container, a member list, name, description and status
 * texts, a divider, and a nested photo preview binding. It stores the references it is given, and
 * getRoot returns rootView.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import androidx.viewbinding.ViewBinding;

public final class GroupInfoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * A binding, not a view: its views are reached through its own fields, and its root through
   * photoPreview.getRoot().
   */
  @NonNull
  public final PostPhotoPreviewBinding photoPreview;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final RecyclerView membersList;

  @NonNull
  public final AppCompatTextView nameText;

  @NonNull
  public final AppCompatTextView descriptionText;

  @NonNull
  public final AppCompatTextView statusText;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final View divider;

  /**
   * rootView, contentLayout and headerLayout are all ConstraintLayout, and the three texts share a
   * type, so only argument order keeps them apart; the texts must come as nameText,
   * descriptionText, statusText.
   */
  public GroupInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull FloatingActionButton fab, @NonNull ConstraintLayout contentLayout,
      @NonNull PostPhotoPreviewBinding photoPreview, @NonNull FrameLayout frameContainer,
      @NonNull RecyclerView membersList, @NonNull AppCompatTextView nameText,
      @NonNull AppCompatTextView descriptionText, @NonNull AppCompatTextView statusText,
      @NonNull ConstraintLayout headerLayout, @NonNull View divider) {
    this.rootView = rootView;
    this.fab = fab;
    this.contentLayout = contentLayout;
    this.photoPreview = photoPreview;
    this.frameContainer = frameContainer;
    this.membersList = membersList;
    this.nameText = nameText;
    this.descriptionText = descriptionText;
    this.statusText = statusText;
    this.headerLayout = headerLayout;
    this.divider = divider;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
