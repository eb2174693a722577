/*
 * Binds the POI info screen to its ConstraintLayout root and one required MaterialToolbar. inflate
 * never lets the inflater attach, adds the root to the parent only when attachToParent is true,
 * and bind throws NullPointerException naming the toolbar's ID when it is absent.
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

/** View binding of layout/activity_poi_map_info.xml, as Android's build makes it. */
public final class ActivityPoiMapInfoBinding implements ViewBinding {
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;
    @NonNull
    public final com.google.android.material.appbar.MaterialToolbar toolbar;

    public ActivityPoiMapInfoBinding(@NonNull androidx.constraintlayout.widget.ConstraintLayout rootView, @NonNull com.google.android.material.appbar.MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPoiMapInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPoiMapInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the returned view the inflated root, which bind needs; a null parent
        // with attachToParent true fails at addView.
        View root = inflater.inflate(R.layout.activity_poi_map_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPoiMapInfoBinding bind(@NonNull View rootView) {
        int id = 0;
        id = R.id.toolbar;
        com.google.android.material.appbar.MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
        if (toolbar == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // The layout's root must be a ConstraintLayout, otherwise this cast throws
        // ClassCastException after the toolbar was found.
        return new ActivityPoiMapInfoBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, toolbar);
    }
}
