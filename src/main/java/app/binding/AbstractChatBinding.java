/*
 * Base for data bindings of a chat member row: it holds the avatar image and name text views, plus
 * the member object that a subclass binds into them.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import id.co.velrotro.app.page.chat.view.MentionAdapter;

public abstract class AbstractChatBinding extends ViewDataBinding {
    /**
     * Not final, because a subclass's setVariable stores the member here before executeBindings
     * reads it.
     */
    public MentionAdapter.MentionMember chatItem;
    public final AppCompatImageView avatarImage;
    public final AppCompatTextView nameText;

    public AbstractChatBinding(Object obj, View view, AppCompatImageView img, AppCompatTextView tv) {
        // The trailing 0 is the count of observed fields, so no field is watched at this level.
        super(obj, view, 0);
        this.avatarImage = img;
        this.nameText = tv;
    }
}
