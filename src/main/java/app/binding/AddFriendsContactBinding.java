/*
 * Holds the five views of one contact row exactly as the caller hands them in. There is no inflate
 * or bind, and the constructor takes the references without checking them. Its root field is
 * public and named rootLayout, and getRoot returns it typed only as View.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of item_add_friends_contact: one phone contact with its invite button. AddFriendsAdapter
 * looks the views up itself and passes them in.
 */
public final class AddFriendsContactBinding implements ViewBinding {
    @NonNull public final ConstraintLayout rootLayout;
    @NonNull public final AppCompatButton button;
    @NonNull public final AppCompatImageView imageAvatar;
    @NonNull public final AppCompatTextView textDisplayName;
    @NonNull public final AppCompatTextView textPhone;

    /**
     * textDisplayName and textPhone share a type, so swapping them compiles and puts the name
     * where the phone number should be.
     */
    public AddFriendsContactBinding(@NonNull ConstraintLayout rootLayout, @NonNull AppCompatButton button,
            @NonNull AppCompatImageView imageAvatar, @NonNull AppCompatTextView textDisplayName,
            @NonNull AppCompatTextView textPhone) {
        this.rootLayout = rootLayout;
        this.button = button;
        this.imageAvatar = imageAvatar;
        this.textDisplayName = textDisplayName;
        this.textPhone = textPhone;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }
}
