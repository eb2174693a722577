/*
 * Renders one ContactEntry into SearchPhoneActivity's binding by testing the entry's subtype in a
 * when. Stranger, WhiteListContact and BlackListContact all show avatar, name and action button,
 * and differ in the button label and status text. Me and Empty hide the action button. Loading
 * hands off to the activity's hideResultViews.
 */
package app.searchphone

import id.co.velrotro.app.R
import id.co.velrotro.app.page.searchphone.view.SearchPhoneActivity
import app.model.ContactEntry

class SearchStateRenderer(private val activity: SearchPhoneActivity) : Function1<ContactEntry, Unit> {
    override fun invoke(state: ContactEntry) {
        // Each branch sets the text and visibility of every view, because the same views show all
        // states; 0 is VISIBLE and 8 is GONE. Subtypes without a branch leave the views unchanged.
        // The name's row, which Loading hides, is shown for every result.
        this.activity.binding.searchPhoneLayoutUserInfo.setVisibility(0)
        when {
            // Stranger gets the Btn_Add label, and its status text is both emptied and hidden, so
            // nothing from a previous result stays on screen.
            state is ContactEntry.Stranger -> {
                val avatarUrl = (state as ContactEntry.Stranger).avatar
                val nickname = (state as ContactEntry.Stranger).name
                // loadAvatar receives the URL as given. It is called in every branch except Empty
                // and Loading.
                this.activity.loadAvatar(avatarUrl)
                this.activity.binding.nameText.setText(nickname)
                this.activity.binding.actionButton.setText(this.activity.getString(R.string.Btn_Add))
                this.activity.binding.statusText.setText("")
                this.activity.binding.avatarImage.setVisibility(0)
                this.activity.binding.nameText.setVisibility(0)
                this.activity.binding.actionButton.setVisibility(0)
                this.activity.binding.statusText.setVisibility(8)
            }
            // A WhiteListContact shows Btn_Chat and the String_SearchFriend status, with all four
            // views visible.
            state is ContactEntry.WhiteListContact -> {
                val avatarUrl = (state as ContactEntry.WhiteListContact).avatar
                val nickname = (state as ContactEntry.WhiteListContact).name
                this.activity.loadAvatar(avatarUrl)
                this.activity.binding.nameText.setText(nickname)
                this.activity.binding.actionButton.setText(this.activity.getString(R.string.Btn_Chat))
                this.activity.binding.statusText.setText(this.activity.getString(R.string.String_SearchFriend))
                this.activity.binding.avatarImage.setVisibility(0)
                this.activity.binding.nameText.setVisibility(0)
                this.activity.binding.actionButton.setVisibility(0)
                this.activity.binding.statusText.setVisibility(0)
            }
            // A BlackListContact mirrors the white-list branch but uses Btn_Unblock and the
            // String_SearchBlocked status.
            state is ContactEntry.BlackListContact -> {
                val avatarUrl = (state as ContactEntry.BlackListContact).avatar
                val nickname = (state as ContactEntry.BlackListContact).name
                this.activity.loadAvatar(avatarUrl)
                this.activity.binding.nameText.setText(nickname)
                this.activity.binding.actionButton.setText(this.activity.getString(R.string.Btn_Unblock))
                this.activity.binding.statusText.setText(this.activity.getString(R.string.String_SearchBlocked))
                this.activity.binding.avatarImage.setVisibility(0)
                this.activity.binding.nameText.setVisibility(0)
                this.activity.binding.actionButton.setVisibility(0)
                this.activity.binding.statusText.setVisibility(0)
            }
            state is ContactEntry.Me -> {
                // Me carries a nested user, so the avatar and nickname come from its avatarUrl and
                // nickname fields rather than from fields on the entry.
                val user = (state as ContactEntry.Me).user
                val avatarUrl = user.avatarUrl
                val nickname = user.nickname
                this.activity.loadAvatar(avatarUrl)
                this.activity.binding.nameText.setText(nickname)
                // The label is cleared as well as hidden, and only the String_SearchSelf status
                // line appears with the avatar and name.
                this.activity.binding.actionButton.setText("")
                this.activity.binding.statusText.setText(this.activity.getString(R.string.String_SearchSelf))
                this.activity.binding.avatarImage.setVisibility(0)
                this.activity.binding.nameText.setVisibility(0)
                this.activity.binding.actionButton.setVisibility(8)
                this.activity.binding.statusText.setVisibility(0)
            }
            state is ContactEntry.Empty -> {
                // Empty has no avatar URL, so a grey circle drawable is set straight on the image
                // view instead of calling loadAvatar.
                val drawable = o2.ResourceUtils.Drawables.getDrawable(this.activity, R.drawable.shape_circle_grey_avatar)
                this.activity.binding.avatarImage.setImageDrawable(drawable)
                // The name row holds the String_SearchNoUser message, while the button and status
                // are emptied and hidden.
                this.activity.binding.nameText.setText(this.activity.getString(R.string.String_SearchNoUser))
                this.activity.binding.actionButton.setText("")
                this.activity.binding.statusText.setText("")
                this.activity.binding.avatarImage.setVisibility(0)
                this.activity.binding.nameText.setVisibility(0)
                this.activity.binding.actionButton.setVisibility(8)
                this.activity.binding.statusText.setVisibility(8)
            }
            state is ContactEntry.Loading -> {
                // Loading only calls hideResultViews. searchPhoneLayoutUserInfo was already set
                // visible above, so that method decides which views remain shown.
                this.activity.hideResultViews()
            }
        }
    }
}
