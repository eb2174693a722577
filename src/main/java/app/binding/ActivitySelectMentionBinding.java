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

/** View binding of layout/activity_select_mention.xml, as Android's build makes it. */
public final class ActivitySelectMentionBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final com.google.android.material.button.MaterialButton buttonNewGroupNext;
    @NonNull
    public final androidx.appcompat.widget.AppCompatEditText editSearch;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView imageBack;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView imageClose;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView imageDelete;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout layoutContent;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout layoutPoiMapNoResult;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout layoutRoot;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerViewSelected;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView textNoResult;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView textSelectedCount;
    @NonNull
    public final android.view.View viewUnderLine;

    public ActivitySelectMentionBinding(@NonNull FrameLayout rootView, @NonNull com.google.android.material.button.MaterialButton buttonNewGroupNext, @NonNull androidx.appcompat.widget.AppCompatEditText editSearch, @NonNull androidx.appcompat.widget.AppCompatImageView imageBack, @NonNull androidx.appcompat.widget.AppCompatImageView imageClose, @NonNull androidx.appcompat.widget.AppCompatImageView imageDelete, @NonNull androidx.constraintlayout.widget.ConstraintLayout layoutContent, @NonNull androidx.constraintlayout.widget.ConstraintLayout layoutPoiMapNoResult, @NonNull androidx.constraintlayout.widget.ConstraintLayout layoutRoot, @NonNull androidx.recyclerview.widget.RecyclerView recyclerView, @NonNull androidx.recyclerview.widget.RecyclerView recyclerViewSelected, @NonNull androidx.appcompat.widget.AppCompatTextView textNoResult, @NonNull androidx.appcompat.widget.AppCompatTextView textSelectedCount, @NonNull android.view.View viewUnderLine) {
        this.rootView = rootView;
        this.buttonNewGroupNext = buttonNewGroupNext;
        this.editSearch = editSearch;
        this.imageBack = imageBack;
        this.imageClose = imageClose;
        this.imageDelete = imageDelete;
        this.layoutContent = layoutContent;
        this.layoutPoiMapNoResult = layoutPoiMapNoResult;
        this.layoutRoot = layoutRoot;
        this.recyclerView = recyclerView;
        this.recyclerViewSelected = recyclerViewSelected;
        this.textNoResult = textNoResult;
        this.textSelectedCount = textSelectedCount;
        this.viewUnderLine = viewUnderLine;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySelectMentionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySelectMentionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_select_mention, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySelectMentionBinding bind(@NonNull View rootView) {
        int id = 0;
        id = R.id.buttonNewGroupNext;
        com.google.android.material.button.MaterialButton buttonNewGroupNext = ViewBindings.findChildViewById(rootView, id);
        if (buttonNewGroupNext == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.editSearch;
        androidx.appcompat.widget.AppCompatEditText editSearch = ViewBindings.findChildViewById(rootView, id);
        if (editSearch == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.imageBack;
        androidx.appcompat.widget.AppCompatImageView imageBack = ViewBindings.findChildViewById(rootView, id);
        if (imageBack == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.imageClose;
        androidx.appcompat.widget.AppCompatImageView imageClose = ViewBindings.findChildViewById(rootView, id);
        if (imageClose == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.imageDelete;
        androidx.appcompat.widget.AppCompatImageView imageDelete = ViewBindings.findChildViewById(rootView, id);
        if (imageDelete == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.layoutContent;
        androidx.constraintlayout.widget.ConstraintLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
        if (layoutContent == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.layoutPoiMapNoResult;
        androidx.constraintlayout.widget.ConstraintLayout layoutPoiMapNoResult = ViewBindings.findChildViewById(rootView, id);
        if (layoutPoiMapNoResult == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.layoutRoot;
        androidx.constraintlayout.widget.ConstraintLayout layoutRoot = ViewBindings.findChildViewById(rootView, id);
        if (layoutRoot == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.recyclerView;
        androidx.recyclerview.widget.RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
        if (recyclerView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.recyclerViewSelected;
        androidx.recyclerview.widget.RecyclerView recyclerViewSelected = ViewBindings.findChildViewById(rootView, id);
        if (recyclerViewSelected == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.textNoResult;
        androidx.appcompat.widget.AppCompatTextView textNoResult = ViewBindings.findChildViewById(rootView, id);
        if (textNoResult == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.textSelectedCount;
        androidx.appcompat.widget.AppCompatTextView textSelectedCount = ViewBindings.findChildViewById(rootView, id);
        if (textSelectedCount == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.viewUnderLine;
        android.view.View viewUnderLine = ViewBindings.findChildViewById(rootView, id);
        if (viewUnderLine == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return new ActivitySelectMentionBinding((FrameLayout) rootView, buttonNewGroupNext, editSearch, imageBack, imageClose, imageDelete, layoutContent, layoutPoiMapNoResult, layoutRoot, recyclerView, recyclerViewSelected, textNoResult, textSelectedCount, viewUnderLine);
    }
}
