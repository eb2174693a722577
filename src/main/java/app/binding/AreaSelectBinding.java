package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import id.co.velrotro.app.R;

/** View binding of layout/area_select.xml, as Android's build makes it. */
public final class AreaSelectBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final android.view.View addressDetailInput;
    @NonNull
    public final android.view.View addressLineInput;
    @NonNull
    public final android.view.View provinceField;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @NonNull
    public final android.view.View regencyField;
    @NonNull
    public final com.google.android.material.appbar.MaterialToolbar toolbar;

    public AreaSelectBinding(@NonNull FrameLayout rootView, @NonNull android.view.View addressDetailInput, @NonNull android.view.View addressLineInput, @NonNull android.view.View provinceField, @NonNull androidx.recyclerview.widget.RecyclerView recyclerView, @NonNull android.view.View regencyField, @NonNull com.google.android.material.appbar.MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.addressDetailInput = addressDetailInput;
        this.addressLineInput = addressLineInput;
        this.provinceField = provinceField;
        this.recyclerView = recyclerView;
        this.regencyField = regencyField;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AreaSelectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AreaSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.area_select, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AreaSelectBinding bind(@NonNull View rootView) {
        int id = 0;
        id = R.id.addressDetailInput;
        android.view.View addressDetailInput = ViewBindings.findChildViewById(rootView, id);
        if (addressDetailInput == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.addressLineInput;
        android.view.View addressLineInput = ViewBindings.findChildViewById(rootView, id);
        if (addressLineInput == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.provinceField;
        android.view.View provinceField = ViewBindings.findChildViewById(rootView, id);
        if (provinceField == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.recyclerView;
        androidx.recyclerview.widget.RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
        if (recyclerView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.regencyField;
        android.view.View regencyField = ViewBindings.findChildViewById(rootView, id);
        if (regencyField == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.toolbar;
        com.google.android.material.appbar.MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
        if (toolbar == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return new AreaSelectBinding((FrameLayout) rootView, addressDetailInput, addressLineInput, provinceField, recyclerView, regencyField, toolbar);
    }
}
