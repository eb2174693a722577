/*
 * Binds the button_row layout: a ConstraintLayout root holding an action bar with a back image and
 * a title, plus a FragmentContainerView. Inflation goes through the three-argument inflate, which
 * creates the view tree unattached, adds it to the parent if asked and passes it to bind. bind
 * resolves the four children by id, one after another, and throws a NullPointerException naming
 * the first that is absent. So a binding that comes from bind never holds a null view, while the
 * public constructor accepts views without any check.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import id.co.velrotro.app.R;

/** View binding of layout/button_row.xml, as Android's build makes it. */
public final class ButtonRowBinding implements ViewBinding {
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;
    @NonNull
    public final androidx.fragment.app.FragmentContainerView dialogFragmentContainerView;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView imageBack;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout layoutActionBar;
    @NonNull
    public final android.widget.TextView textTitle;

    /**
     * Takes views that were already found, as they are; nothing here checks that they belong to
     * rootView.
     */
    public ButtonRowBinding(@NonNull androidx.constraintlayout.widget.ConstraintLayout rootView, @NonNull androidx.fragment.app.FragmentContainerView dialogFragmentContainerView, @NonNull androidx.appcompat.widget.AppCompatImageView imageBack, @NonNull androidx.constraintlayout.widget.ConstraintLayout layoutActionBar, @NonNull android.widget.TextView textTitle) {
        this.rootView = rootView;
        this.dialogFragmentContainerView = dialogFragmentContainerView;
        this.imageBack = imageBack;
        this.layoutActionBar = layoutActionBar;
        this.textTitle = textTitle;
    }

    @Override
    @NonNull
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ButtonRowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ButtonRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // With false, the inflater returns the layout's own root, which bind needs; the parent is
        // used only for its layout params.
        View root = inflater.inflate(R.layout.button_row, parent, false);
        if (attachToParent) {
            // Reached only with attachToParent true, which requires a non-null parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ButtonRowBinding bind(@NonNull View rootView) {
        // Lookups run in field order, so when several ids are missing the message names
        // dialogFragmentContainerView first.
        int id = 0;
        id = R.id.dialogFragmentContainerView;
        androidx.fragment.app.FragmentContainerView dialogFragmentContainerView = ViewBindings.findChildViewById(rootView, id);
        if (dialogFragmentContainerView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.imageBack;
        androidx.appcompat.widget.AppCompatImageView imageBack = ViewBindings.findChildViewById(rootView, id);
        if (imageBack == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.layoutActionBar;
        // layoutActionBar is found under the root rather than being the root, so it is a separate
        // ConstraintLayout from rootView.
        androidx.constraintlayout.widget.ConstraintLayout layoutActionBar = ViewBindings.findChildViewById(rootView, id);
        if (layoutActionBar == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.textTitle;
        android.widget.TextView textTitle = ViewBindings.findChildViewById(rootView, id);
        if (textTitle == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // Throws ClassCastException if the layout's root is not a ConstraintLayout.
        return new ButtonRowBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, dialogFragmentContainerView, imageBack, layoutActionBar, textTitle);
    }
}
