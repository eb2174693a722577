/*
 * Keeps typed references to the views of a message screen: a message input with attach and send
 * images, message and participant lists, title, subtitle and action texts, an empty-state layout
 * and an add button. It only stores what it is given and exposes the outer layout through getRoot,
 * so it holds no state beyond these final fields.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import androidx.viewbinding.ViewBinding;

public final class ChatListBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final FloatingActionButton addButton;

    @NonNull
    public final AppCompatEditText messageInput;

    @NonNull
    public final AppCompatImageView attachImage;

    @NonNull
    public final AppCompatImageView sendImage;

    @NonNull
    public final RecyclerView messageList;

    @NonNull
    public final RecyclerView participantList;

    @NonNull
    public final ConstraintLayout emptyStateLayout;

    @NonNull
    public final AppCompatTextView titleText;

    /**
     * subtitleText is typed as a plain TextView, unlike the AppCompatTextView title and action
     * fields around it.
     */
    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final AppCompatTextView actionText;

    @NonNull
    public final View dividerView;

    public ChatListBinding(@NonNull ConstraintLayout rootView, @NonNull FloatingActionButton addButton, @NonNull AppCompatEditText messageInput, @NonNull AppCompatImageView attachImage, @NonNull AppCompatImageView sendImage, @NonNull RecyclerView messageList, @NonNull RecyclerView participantList, @NonNull ConstraintLayout emptyStateLayout, @NonNull AppCompatTextView titleText, @NonNull TextView subtitleText, @NonNull AppCompatTextView actionText, @NonNull View dividerView) {
        this.addButton = addButton;
        this.messageInput = messageInput;
        this.attachImage = attachImage;
        this.sendImage = sendImage;
        this.messageList = messageList;
        this.participantList = participantList;
        this.emptyStateLayout = emptyStateLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.actionText = actionText;
        this.dividerView = dividerView;
        this.rootView = rootView;
    }

    @NonNull
    @Override
    public final View getRoot() {
        // Gives the ViewBinding contract the first constructor argument as the view to attach.
        return rootView;
    }
}
