/*
 * Holds the views of a screen with a toolbar, a list with an empty text, a panel, a footer, an
 * overlay, two text inputs with a label, a Group and an action button, all under a
 * ConstraintLayout that getRoot returns. The constructor only stores views the caller resolved.
 * The getters at the end give another screen's names to four of these views, so one view can be
 * reached by two names.
 */
package app.binding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class SearchScreenBinding implements ViewBinding {
    @NonNull
    public final View overlay;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final ConstraintLayout panelLayout;
    @NonNull
    public final ConstraintLayout footerLayout;
    @NonNull
    public final RecyclerView listView;

    @NonNull
    public final AppCompatTextView emptyText;

    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final View topDivider, bottomDivider;

    @NonNull
    public final Button actionButton;
    /**
     * A ConstraintLayout Group, so visibility set on it applies to every view it references
     * together.
     */
    public final Group groupView;
    public final AppCompatEditText firstInput, secondInput;
    public final AppCompatTextView labelText;

    /**
     * The first argument, apply, is stored as actionButton; the rest follow this signature's
     * order, not the field declaration order, so a caller must match it.
     */
    public SearchScreenBinding(@NonNull ConstraintLayout rootView, @NonNull Button apply,
                               @NonNull AppCompatEditText firstInput, @NonNull AppCompatTextView labelText,
                               @NonNull AppCompatEditText secondInput, @NonNull Group groupView,
                               @NonNull ConstraintLayout panelLayout, @NonNull ConstraintLayout footerLayout,
                               @NonNull View overlay, @NonNull RecyclerView listView, @NonNull AppCompatTextView emptyText,
                               @NonNull Toolbar toolbar, @NonNull View topDivider, @NonNull View bottomDivider) {
        this.rootLayout = rootView;
        this.actionButton = apply;
        this.firstInput = firstInput;
        this.labelText = labelText;
        this.secondInput = secondInput;
        this.groupView = groupView;
        this.panelLayout = panelLayout;
        this.footerLayout = footerLayout;
        this.overlay = overlay;
        this.listView = listView;
        this.emptyText = emptyText;
        this.toolbar = toolbar;
        this.topDivider = topDivider;
        this.bottomDivider = bottomDivider;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }


    // The new-place screen's names for the views it passes in these places.
    @NonNull
    public Button getButtonSave() { return actionButton; }
    @NonNull
    public ConstraintLayout getLayoutCategory() { return panelLayout; }
    /**
     * Returns the emptyText field, so text set through either name changes the same view.
     */
    @NonNull
    public AppCompatTextView getTestEditPin() { return emptyText; }
    /**
     * topDivider serves as the blocking view here; bottomDivider has no getter of its own.
     */
    @NonNull
    public View getViewBlocking() { return topDivider; }
}
