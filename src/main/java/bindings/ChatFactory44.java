/*
 * Gives a profile setting row's views as final fields set once at construction. Callers reach the
 * title, edit field, icon and line directly, while the root stays private and only getRoot exposes
 * it.
 */
package bindings;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** The views of view_item_setting_profile: title, editable content, icon and divider line. */
public final class ChatFactory44 implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final AppCompatEditText editContent;
    @NonNull
    public final AppCompatImageView imageProfileIcon;
    @NonNull
    public final AppCompatTextView textTitle;
    @NonNull
    public final View viewLine;

    /**
     * Stores its arguments without checking them; the NonNull marks leave nulls to callers.
     */
    public ChatFactory44(@NonNull ConstraintLayout rootView, @NonNull AppCompatEditText editContent,
            @NonNull AppCompatImageView imageProfileIcon, @NonNull AppCompatTextView textTitle,
            @NonNull View viewLine) {
        this.rootView = rootView;
        this.editContent = editContent;
        this.imageProfileIcon = imageProfileIcon;
        this.textTitle = textTitle;
        this.viewLine = viewLine;
    }

    @NonNull
    @Override
    public View getRoot() {
        // The private root can be reached only through this method.
        return rootView;
    }
}
