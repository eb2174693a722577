/*
 * Groups the views of a chat screen under a ConstraintLayout root: a message input with attach and
 * emoji icons, a message list and a search list, an empty-state text, a title, a divider and a
 * floating action button. It only stores what the caller passes in, and getRoot gives back
 * rootView.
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

public final class ChatViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final AppCompatEditText messageInput;

  @NonNull
  public final AppCompatImageView attachButton;

  @NonNull
  public final AppCompatImageView emojiButton;

  @NonNull
  public final RecyclerView messageList;

  @NonNull
  public final RecyclerView searchList;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final View divider;

  /**
   * Arguments arrive in a different order from the fields: divider first, rootView seventh and fab
   * last. The two RecyclerViews are messageList then searchList, and the two image views are
   * attachButton then emojiButton; swapping either pair compiles but binds the wrong view, and
   * divider accepts any View.
   */
  public ChatViewBinding(@NonNull View divider, @NonNull TextView emptyText,
      @NonNull AppCompatEditText messageInput, @NonNull AppCompatImageView attachButton,
      @NonNull AppCompatImageView emojiButton, @NonNull AppCompatTextView titleText,
      @NonNull ConstraintLayout rootView, @NonNull RecyclerView messageList,
      @NonNull RecyclerView searchList, @NonNull FloatingActionButton fab) {
    this.rootView = rootView;
    this.fab = fab;
    this.messageInput = messageInput;
    this.attachButton = attachButton;
    this.emojiButton = emojiButton;
    this.messageList = messageList;
    this.searchList = searchList;
    this.emptyText = emptyText;
    this.titleText = titleText;
    this.divider = divider;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
