/*
 * Holds the same kinds of view references as FormFooterBinding but without a subtitle text. The
 * constructor stores a root, a submit button, an input field, a content layout, a title, a toolbar
 * and a divider, and getRoot returns the root.
 */
package app.binding;

import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class FormScreenBinding implements ViewBinding {

    public final ConstraintLayout rootLayout;        // Root layout utama screen
    public final Button submitButton;
    public final AppCompatEditText inputField;
    public final ConstraintLayout contentLayout;
    public final AppCompatTextView titleText;
    /**
     * Toolbar is the AppCompat widget, so an activity that wants it as its action bar passes it to
     * setSupportActionBar.
     */
    public final Toolbar toolbar;
    public final View divider;

    public FormScreenBinding(ConstraintLayout rootLayout,
                             Button submitButton,
                             AppCompatEditText inputField,
                             ConstraintLayout contentLayout,
                             AppCompatTextView titleText,
                             Toolbar toolbar,
                             View divider) {
        // References are stored as passed. A null argument is kept and fails only when a caller
        // uses that field.
        this.rootLayout = rootLayout;
        this.submitButton = submitButton;
        this.inputField = inputField;
        this.contentLayout = contentLayout;
        this.titleText = titleText;
        this.toolbar = toolbar;
        this.divider = divider;
    }

    @Override
    public final View getRoot() {
        return rootLayout;
    }
}
