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

/** View binding of layout/lifestyle_hashtag.xml, as Android's build makes it. */
public final class LifestyleHashtagBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final androidx.appcompat.widget.AppCompatEditText editComment;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView imageBack;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView textHashtagName;

    public LifestyleHashtagBinding(@NonNull FrameLayout rootView, @NonNull androidx.appcompat.widget.AppCompatEditText editComment, @NonNull androidx.appcompat.widget.AppCompatImageView imageBack, @NonNull androidx.recyclerview.widget.RecyclerView recyclerView, @NonNull androidx.appcompat.widget.AppCompatTextView textHashtagName) {
        this.rootView = rootView;
        this.editComment = editComment;
        this.imageBack = imageBack;
        this.recyclerView = recyclerView;
        this.textHashtagName = textHashtagName;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LifestyleHashtagBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LifestyleHashtagBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.lifestyle_hashtag, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LifestyleHashtagBinding bind(@NonNull View rootView) {
        int id = 0;
        id = R.id.editComment;
        androidx.appcompat.widget.AppCompatEditText editComment = ViewBindings.findChildViewById(rootView, id);
        if (editComment == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.imageBack;
        androidx.appcompat.widget.AppCompatImageView imageBack = ViewBindings.findChildViewById(rootView, id);
        if (imageBack == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.recyclerView;
        androidx.recyclerview.widget.RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
        if (recyclerView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.textHashtagName;
        androidx.appcompat.widget.AppCompatTextView textHashtagName = ViewBindings.findChildViewById(rootView, id);
        if (textHashtagName == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return new LifestyleHashtagBinding((FrameLayout) rootView, editComment, imageBack, recyclerView, textHashtagName);
    }
}
