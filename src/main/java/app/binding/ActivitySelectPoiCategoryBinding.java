/*
 * Binds the POI category picker screen to a ConstraintLayout root, a FrameLayout and a toolbar.
 * inflate creates the tree from R.layout.activity_select_poi_category, attaches it to the parent
 * only on request and passes it to bind. bind requires both child IDs and throws
 * NullPointerException naming the first one missing.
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

/** View binding of layout/activity_select_poi_category.xml, as Android's build makes it. */
public final class ActivitySelectPoiCategoryBinding implements ViewBinding {
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;
    @NonNull
    public final android.widget.FrameLayout layoutContainer;
    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;

    public ActivitySelectPoiCategoryBinding(@NonNull androidx.constraintlayout.widget.ConstraintLayout rootView, @NonNull android.widget.FrameLayout layoutContainer, @NonNull androidx.appcompat.widget.Toolbar toolbar) {
        this.rootView = rootView;
        this.layoutContainer = layoutContainer;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySelectPoiCategoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySelectPoiCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the returned view the inflated root, which bind needs; attachToParent true
        // with a null parent throws at addView.
        View root = inflater.inflate(R.layout.activity_select_poi_category, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySelectPoiCategoryBinding bind(@NonNull View rootView) {
        int id = 0;
        // The XML ID is snake_case while the field is camelCase, so renaming the ID in the layout
        // means changing this R.id reference as well.
        id = R.id.layout_container;
        android.widget.FrameLayout layoutContainer = ViewBindings.findChildViewById(rootView, id);
        if (layoutContainer == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.toolbar;
        androidx.appcompat.widget.Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
        if (toolbar == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // The cast runs after both lookups; a root that is not a ConstraintLayout throws
        // ClassCastException here.
        return new ActivitySelectPoiCategoryBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, layoutContainer, toolbar);
    }
}
