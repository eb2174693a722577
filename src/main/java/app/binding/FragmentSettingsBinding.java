/*
 * Holds the views of a settings layout as final fields: save and cancel buttons, two switches, a
 * toolbar, header and content containers, a list container and two divider views. root is returned
 * by getRoot.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.switchmaterial.SwitchMaterial;

public final class FragmentSettingsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final MaterialButton buttonSave;

  @NonNull
  public final MaterialButton buttonCancel;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final LinearLayoutCompat listContainer;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final SwitchMaterial switchNotify;

  @NonNull
  public final SwitchMaterial switchPrivacy;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final View dividerTop;

  @NonNull
  public final View dividerBottom;

  /**
   * All eleven arguments are stored unchanged, and nothing is inflated or checked here, so the
   * caller finds the views first. The two MaterialButtons, the two SwitchMaterials and the two
   * divider Views share types, so swapping either member of a pair compiles but binds the wrong
   * view.
   */
  public FragmentSettingsBinding(@NonNull ConstraintLayout root,
      @NonNull MaterialButton buttonSave, @NonNull MaterialButton buttonCancel,
      @NonNull ConstraintLayout contentLayout, @NonNull LinearLayoutCompat listContainer,
      @NonNull ConstraintLayout headerLayout, @NonNull SwitchMaterial switchNotify,
      @NonNull SwitchMaterial switchPrivacy, @NonNull Toolbar toolbar, @NonNull View dividerTop,
      @NonNull View dividerBottom) {
    this.root = root;
    this.buttonSave = buttonSave;
    this.buttonCancel = buttonCancel;
    this.contentLayout = contentLayout;
    this.listContainer = listContainer;
    this.headerLayout = headerLayout;
    this.switchNotify = switchNotify;
    this.switchPrivacy = switchPrivacy;
    this.toolbar = toolbar;
    this.dividerTop = dividerTop;
    this.dividerBottom = dividerBottom;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

}
