/*
 * Collects the views of a profile screen (an avatar, name and bio texts, follower and following
 * counts, three buttons, a details layout and an item list), storing each once in a final field.
 * getRoot returns the outer ConstraintLayout, which is passed first to the constructor.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class ProfileBinding implements ViewBinding {

    @NonNull
    public final Button firstButton;

    @NonNull
    public final Button secondButton;

    @NonNull
    public final Button thirdButton;

    /**
     * A ConstraintLayout Group applies its visibility to the views it references, so hiding
     * optionsGroup hides those views together; the Group draws nothing itself.
     */
    @NonNull
    public final Group optionsGroup;

    @NonNull
    public final AppCompatImageView avatarImage;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final AppCompatTextView bioText;

    @NonNull
    public final TextView followersText;

    @NonNull
    public final TextView followingText;

    @NonNull
    public final ConstraintLayout detailsLayout;

    @NonNull
    public final RecyclerView itemList;

    @NonNull
    public final ConstraintLayout rootView;

    /**
     * The three Button parameters are taken purely by position, so swapping two of them gives no
     * compile error and binds the wrong view to firstButton, secondButton or thirdButton.
     */
    public ProfileBinding(@NonNull ConstraintLayout rootView, @NonNull Button firstButton, @NonNull Button secondButton, @NonNull Button thirdButton, @NonNull Group optionsGroup, @NonNull AppCompatImageView avatarImage, @NonNull ConstraintLayout detailsLayout, @NonNull RecyclerView itemList, @NonNull TextView nameText, @NonNull AppCompatTextView bioText, @NonNull TextView followersText, @NonNull TextView followingText) {
        this.rootView = rootView;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
        this.optionsGroup = optionsGroup;
        this.avatarImage = avatarImage;
        this.detailsLayout = detailsLayout;
        this.itemList = itemList;
        this.nameText = nameText;
        this.bioText = bioText;
        this.followersText = followersText;
        this.followingText = followingText;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
