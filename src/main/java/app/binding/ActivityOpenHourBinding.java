/*
 * Turns the activity_open_hour layout into a typed holder of its ConstraintLayout root, save
 * button, list and toolbar. Both inflate overloads funnel into bind. bind looks up each child by
 * id and fails fast on the first one absent. Only then does it cast the root and build the holder.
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

/** View binding of layout/activity_open_hour.xml, as Android's build makes it. */
public final class ActivityOpenHourBinding implements ViewBinding {
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;
    @NonNull
    public final com.google.android.material.button.MaterialButton buttonSave;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;

    public ActivityOpenHourBinding(@NonNull androidx.constraintlayout.widget.ConstraintLayout rootView, @NonNull com.google.android.material.button.MaterialButton buttonSave, @NonNull androidx.recyclerview.widget.RecyclerView recyclerView, @NonNull androidx.appcompat.widget.Toolbar toolbar) {
        this.rootView = rootView;
        this.buttonSave = buttonSave;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityOpenHourBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflate(inflater, null, false): with no parent the root comes back detached, and
        // its XML layout parameters aren't resolved against any container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityOpenHourBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates without attaching, then adds the root by hand when asked. With
        // attachToParent true the parent must be non-null, or addView throws a
        // NullPointerException.
        View root = inflater.inflate(R.layout.activity_open_hour, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityOpenHourBinding bind(@NonNull View rootView) {
        // id holds the id being checked so the exception message can name the missing view through
        // getResourceName; the starting 0 is overwritten before any use.
        int id = 0;
        id = R.id.buttonSave;
        com.google.android.material.button.MaterialButton buttonSave = ViewBindings.findChildViewById(rootView, id);
        if (buttonSave == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.recyclerView;
        androidx.recyclerview.widget.RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
        if (recyclerView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.toolbar;
        androidx.appcompat.widget.Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
        if (toolbar == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // rootView arrives as a plain View; if it isn't a ConstraintLayout, this cast throws
        // ClassCastException after all three lookups have passed.
        return new ActivityOpenHourBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, buttonSave, recyclerView, toolbar);
    }
}
