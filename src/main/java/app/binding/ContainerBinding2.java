package app.binding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of a full-screen list dialog (layout/dialog_fragment_lifestyle_hashtag_list.xml):
 * an action bar with a back button and a title over a fragment container. [kind] tells which
 * dialog built it, as the shrunk build's merged binding kept it.
 */
public final class ContainerBinding2 implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ConstraintLayout layoutRoot;
    @NonNull
    public final FragmentContainerView dialogFragmentContainerView;
    @NonNull
    public final AppCompatImageView imageBack;
    @NonNull
    public final ConstraintLayout layoutActionBar;
    @NonNull
    public final TextView textTitle;
    public final int kind;

    public ContainerBinding2(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout layoutRoot,
            @NonNull FragmentContainerView dialogFragmentContainerView, @NonNull AppCompatImageView imageBack,
            @NonNull ConstraintLayout layoutActionBar, @NonNull TextView textTitle, int kind) {
        this.rootView = rootView;
        this.layoutRoot = layoutRoot;
        this.dialogFragmentContainerView = dialogFragmentContainerView;
        this.imageBack = imageBack;
        this.layoutActionBar = layoutActionBar;
        this.textTitle = textTitle;
        this.kind = kind;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
