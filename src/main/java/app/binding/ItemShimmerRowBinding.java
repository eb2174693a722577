/*
 * Wraps a placeholder layout whose root is a FrameLayout and which has no child views to look up,
 * so bind only checks and casts the root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import id.co.velrotro.app.R;

/** View binding of layout/item_shimmer_row.xml (a placeholder row with no ids), as Android's build makes it. */
public final class ItemShimmerRowBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * Private; bind is the only way to create an instance.
     */
    private ItemShimmerRowBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemShimmerRowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemShimmerRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached and then added by hand. With attachToParent true, parent must be
        // non-null or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.item_shimmer_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemShimmerRowBinding bind(@NonNull View rootView) {
        // Needed because no child lookup touches rootView here, and casting null to FrameLayout
        // would succeed silently. Without this check, bind would return a binding whose getRoot is
        // null.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // A root that is not a FrameLayout throws ClassCastException here.
        return new ItemShimmerRowBinding((FrameLayout) rootView);
    }
}
