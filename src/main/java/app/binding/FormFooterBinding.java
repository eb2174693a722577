/*
 * Holds the view references of a form layout: a framework Button, an edit text, a content layout,
 * a title and a subtitle text, an AppCompat toolbar and a divider. The constructor sets each once,
 * and getRoot returns rootLayout as the view to attach.
 */
package app.binding;

import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class FormFooterBinding implements ViewBinding {

    public final ConstraintLayout rootLayout;        // Root layout utama screen
    /**
     * Typed as the framework Button, so only Button methods are available on it without a cast.
     */
    public final Button actionButton;
    public final AppCompatEditText inputField;
    public final ConstraintLayout contentLayout;
    /**
     * titleText and subtitleText share a type, so swapping their constructor arguments compiles
     * without any error.
     */
    public final AppCompatTextView titleText;
    public final AppCompatTextView subtitleText;
    public final Toolbar toolbar;
    public final View divider;

    public FormFooterBinding(ConstraintLayout rootLayout,
                             Button actionButton,
                             AppCompatEditText inputField,
                             ConstraintLayout contentLayout,
                             AppCompatTextView titleText,
                             AppCompatTextView subtitleText,
                             Toolbar toolbar,
                             View divider) {
        this.rootLayout = rootLayout;
        this.actionButton = actionButton;
        this.inputField = inputField;
        this.contentLayout = contentLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.toolbar = toolbar;
        this.divider = divider;
    }

    /**
     * Returns the same ConstraintLayout passed first to the constructor.
     */
    @Override
    public final View getRoot() {
        return rootLayout;
    }
}
