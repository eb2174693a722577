/*
 * Holds eight final view references supplied by its caller and exposes the first as the
 * ViewBinding root through getRoot. Unlike the other binding classes here, it looks up no views
 * itself, and nothing checks that the views it is given belong to one tree.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/** View binding of activity_choose_name: the name, avatar and sign-up button of the sign-up screen. */
public final class ActivityChooseNameBinding implements ViewBinding {
    /**
     * Public here, unlike the private rootView of the other bindings, so callers can read it
     * directly as well as through getRoot.
     */
    @NonNull public final ConstraintLayout root;
    @NonNull public final FloatingActionButton buttonChoose;
    @NonNull public final AppCompatEditText editName;
    @NonNull public final AppCompatImageView imageAvatar;
    @NonNull public final ConstraintLayout contentLayout;
    @NonNull public final AppCompatTextView textCharCount;
    @NonNull public final MaterialToolbar toolbar;
    @NonNull public final View viewUnderLine;

    /**
     * Assigns each argument to its field with no checks; root and contentLayout share the
     * ConstraintLayout type, so swapping them compiles without error.
     */
    public ActivityChooseNameBinding(@NonNull ConstraintLayout root, @NonNull FloatingActionButton buttonChoose,
            @NonNull AppCompatEditText editName, @NonNull AppCompatImageView imageAvatar,
            @NonNull ConstraintLayout contentLayout, @NonNull AppCompatTextView textCharCount,
            @NonNull MaterialToolbar toolbar, @NonNull View viewUnderLine) {
        this.root = root;
        this.buttonChoose = buttonChoose;
        this.editName = editName;
        this.imageAvatar = imageAvatar;
        this.contentLayout = contentLayout;
        this.textCharCount = textCharCount;
        this.toolbar = toolbar;
        this.viewUnderLine = viewUnderLine;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }
}
