/*
 * Keeps final references to a bar's views (a toolbar, a title, a button, a floating action button
 * and a linear container) inside a root ConstraintLayout that getRoot returns. The constructor
 * only assigns fields, so a null passed for any view stays null in its field.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import androidx.viewbinding.ViewBinding;

public final class BottomBarBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final Button actionButton;

  public final FloatingActionButton fab;

  public final LinearLayout container;

  public final TextView titleText;

  public final Toolbar toolbar;

  public BottomBarBinding(ConstraintLayout rootView, Button actionButton,
      FloatingActionButton fab, LinearLayout container,
      TextView titleText, Toolbar toolbar) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.fab = fab;
    this.container = container;
    this.titleText = titleText;
    this.toolbar = toolbar;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

}
