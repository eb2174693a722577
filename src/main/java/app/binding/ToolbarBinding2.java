/*
 * Pairs a ConstraintLayout root with a MaterialToolbar. The constructor stores both, and getRoot
 * returns the root for attaching.
 */
package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;

public final class ToolbarBinding2 implements ViewBinding {

    public final ConstraintLayout rootView;              // Root layout toolbar
    /**
     * Stored as given. Menu, title and navigation setup on it are left to the caller.
     */
    public final MaterialToolbar toolbar;

    public ToolbarBinding2(ConstraintLayout rootView,
                           MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.toolbar = toolbar;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
