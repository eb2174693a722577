/*
 * Holds the root ConstraintLayout and seven typed child views: an edit text, two image views, two
 * constraint-layout panels, a RecyclerView and a text view. getRoot returns that root.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class ChatSearchBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final AppCompatEditText editKeyword;

    @NonNull
    public final AppCompatImageView imageBackArrow;

    @NonNull
    public final AppCompatImageView imageDelete;

    @NonNull
    public final ConstraintLayout layoutLoading;

    @NonNull
    public final ConstraintLayout layoutNoPermission;

    @NonNull
    public final RecyclerView recyclerViewSearchPoi;

    @NonNull
    public final AppCompatTextView textTurnOnLocationServices;

    public ChatSearchBinding(@NonNull ConstraintLayout root,
            @NonNull AppCompatEditText editKeyword,
            @NonNull AppCompatImageView imageBackArrow,
            @NonNull AppCompatImageView imageDelete,
            @NonNull ConstraintLayout layoutLoading,
            @NonNull ConstraintLayout layoutNoPermission,
            @NonNull RecyclerView recyclerViewSearchPoi,
            @NonNull AppCompatTextView textTurnOnLocationServices) {
        this.root = root;
        this.editKeyword = editKeyword;
        this.imageBackArrow = imageBackArrow;
        this.imageDelete = imageDelete;
        this.layoutLoading = layoutLoading;
        this.layoutNoPermission = layoutNoPermission;
        this.recyclerViewSearchPoi = recyclerViewSearchPoi;
        this.textTurnOnLocationServices = textTurnOnLocationServices;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
