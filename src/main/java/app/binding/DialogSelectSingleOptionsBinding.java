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

/** View binding of layout/dialog_select_single_options.xml, as Android's build makes it. */
public final class DialogSelectSingleOptionsBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final androidx.constraintlayout.widget.Group radioGroupPriceRange;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView textNegativeButton;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView textPositiveButton;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView textTitle;

    public DialogSelectSingleOptionsBinding(@NonNull FrameLayout rootView, @NonNull androidx.constraintlayout.widget.Group radioGroupPriceRange, @NonNull androidx.recyclerview.widget.RecyclerView recyclerView, @NonNull androidx.appcompat.widget.AppCompatTextView textNegativeButton, @NonNull androidx.appcompat.widget.AppCompatTextView textPositiveButton, @NonNull androidx.appcompat.widget.AppCompatTextView textTitle) {
        this.rootView = rootView;
        this.radioGroupPriceRange = radioGroupPriceRange;
        this.recyclerView = recyclerView;
        this.textNegativeButton = textNegativeButton;
        this.textPositiveButton = textPositiveButton;
        this.textTitle = textTitle;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogSelectSingleOptionsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogSelectSingleOptionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_select_single_options, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogSelectSingleOptionsBinding bind(@NonNull View rootView) {
        int id = 0;
        id = R.id.radioGroupPriceRange;
        androidx.constraintlayout.widget.Group radioGroupPriceRange = ViewBindings.findChildViewById(rootView, id);
        if (radioGroupPriceRange == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.recyclerView;
        androidx.recyclerview.widget.RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
        if (recyclerView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.textNegativeButton;
        androidx.appcompat.widget.AppCompatTextView textNegativeButton = ViewBindings.findChildViewById(rootView, id);
        if (textNegativeButton == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.textPositiveButton;
        androidx.appcompat.widget.AppCompatTextView textPositiveButton = ViewBindings.findChildViewById(rootView, id);
        if (textPositiveButton == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.textTitle;
        androidx.appcompat.widget.AppCompatTextView textTitle = ViewBindings.findChildViewById(rootView, id);
        if (textTitle == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return new DialogSelectSingleOptionsBinding((FrameLayout) rootView, radioGroupPriceRange, recyclerView, textNegativeButton, textPositiveButton, textTitle);
    }
}
