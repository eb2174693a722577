/*
 * Renders each search state onto the search screen. An incomplete query shows the four-characters
 * hint, hides the list and hides the progress bar. A User state fills the official-account card
 * and wires its buttons, or falls back to the no-results view when no contact came back. Paged and
 * any other states get no rendering here; ObserveAdapterJob handles paged results once the
 * adapter's refresh settles.
 */
package app.contacts

import app.action.setHiddenOrInvisible
import app.action.setVisibleOrInvisible
import app.action.show
import app.action.throttleClicksInActivityDefault
import app.search.SearchState
import com.bumptech.glide.Glide
import id.co.velrotro.app.R
import id.co.velrotro.app.page.searchcontact.network.SearchContactNetworkActivity
import com.bumptech.glide.request.RequestOptions

internal class SearchStateRenderer(private val activity: SearchContactNetworkActivity) :
  (SearchState) -> Unit {

  override fun invoke(state: SearchState) {
    when (state) {
      is SearchState.Incomplete -> {
        activity.binding.imageState.setImageResource(R.drawable.img_search_incomplete)
        activity.binding.textState.text = activity.getString(R.string.String_FourCharactersSearch)
        activity.binding.layoutRecyclerview.setHiddenOrInvisible(true)
        activity.binding.layoutState.show()

        activity.binding.progress.setVisibleOrInvisible(false)
      }

      is SearchState.Paged -> { }

      is SearchState.User -> {
        // The progress bar is hidden before branching, so it goes away whether or not a contact
        // was found.
        activity.binding.progress.setVisibleOrInvisible(false)

        val contact = state.contact

        if (contact != null) {
          activity.dependencyLazy.value.eventTracker
            .trackEventWithProperties("Contact_AddFriend_SearchUsernameSuccess", mapOf("type" to "user"))
          // Glide loads the avatar asynchronously, showing the placeholder until it arrives and
          // cropping it to a circle.
          Glide.with(activity)
            .load(contact.avatarUrl)
            .apply(RequestOptions.placeholderOf(R.drawable.ic_avatar_placeholder))
            .apply(RequestOptions.circleCropTransform())
            .into(activity.binding.layoutOfficialAccount.ivAvatar)

          activity.binding.layoutOfficialAccount.tvName.text = contact.nickname
          // isApproved only picks the label, Chat or Add; the click action bound below is the same
          // either way.
          activity.binding.layoutOfficialAccount.buttonAddOrChat.text = activity.getString(
            if (contact.isApproved()) R.string.Btn_Chat else R.string.Btn_Add
          )
          // Both buttons are bound again on each User state, each action capturing this render's
          // contact.
          activity.binding.layoutOfficialAccount.buttonAddOrChat
            .throttleClicksInActivityDefault(activity, AddContactClickAction(activity, contact))
          activity.binding.layoutOfficialAccount.buttonProfile
            .throttleClicksInActivityDefault(activity, OpenProfileAction(activity, contact))
          activity.binding.layoutOfficialAccount.viewSearchUsernameResultOA.show()
        } else {
          // A User state without a contact is shown like an empty paged result.
          SearchContactNetworkActivity.showNoResults(activity)
        }
      }

      else -> { }
    }
  }
}
