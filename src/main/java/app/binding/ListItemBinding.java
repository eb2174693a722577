package app.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * List row; kind is stored but does not change what getRoot returns.
 */
public final class ListItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout layout;

    @NonNull
    public final View footerView;

    @NonNull
    public final ViewGroup container;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final TextView subtitleText;

    public final int kind;
    public ListItemBinding(@NonNull ConstraintLayout rootView, @NonNull View footer,
                                 ViewGroup imageView, @NonNull AppCompatTextView title, @NonNull TextView subtitle, int kind) {
        this.kind = kind;
        this.layout = rootView;
        this.footerView = footer;
        this.container = imageView;
        this.titleText = title;
        this.subtitleText = subtitle;
    }

    /**
     * Every kind returns the same layout.
     */
    @Override
    @NonNull
    public View getRoot() {
        switch (kind) {
            case 0:
                return layout;
            case 1:
                return layout;
        }
        return layout;
    }

}
