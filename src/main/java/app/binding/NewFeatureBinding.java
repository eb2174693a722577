/*
 * Holds the root ConstraintLayout of a dialog layout with its action button and close icon, all
 * passed in by the caller, since no inflate or bind factory exists here; getRoot hands back that
 * root as a plain View.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** The views of dialog_new_feature that the dialog acts on: its action button and its close icon. */
public final class NewFeatureBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final AppCompatTextView buttonAction;
    @NonNull
    public final AppCompatImageView imageDismiss;

    /**
     * Stores the three references as given, so the caller must pass views taken from one inflated
     * hierarchy, with buttonAction and imageDismiss lying under rootView.
     */
    public NewFeatureBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView buttonAction,
            @NonNull AppCompatImageView imageDismiss) {
        this.rootView = rootView;
        this.buttonAction = buttonAction;
        this.imageDismiss = imageDismiss;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
