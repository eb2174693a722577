/*
 * Adapter for the chat info list, where each view type is a layout resource id. getItemViewType
 * picks the layout, onCreateViewHolder inflates it and picks the holder, and onBindViewHolder
 * fills it in. A profile without information and an error item share the message layout and differ
 * only in text and tap handling. A loaded profile is hosted as a fragment.
 */
package app.chatinfo

import android.os.Bundle
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.action.inflateView
import app.binding.OpeningHourBinding
import app.data.sharedmedia.EmptyViewHolder2
import app.data.sharedmedia.ErrorViewHolder
import navigation.showFragment
import app.oa.profile.OfficialAccountProfileFragment as OfficialProfileFragment
import app.util.hasInformation
import id.co.velrotro.app.R

internal class ChatInfoAdapter(
    val onErrorClick: () -> Unit
) : ListAdapter<ChatInfoItem, RecyclerView.ViewHolder>(object : DiffUtil.ItemCallback<ChatInfoItem>() {
    /**
     * Both checks use equality, so the object items match only themselves and Data items match
     * when their profiles are equal.
     */
    override fun areItemsTheSame(oldItem: ChatInfoItem, newItem: ChatInfoItem): Boolean {
        return oldItem == newItem
    }

    override fun areContentsTheSame(oldItem: ChatInfoItem, newItem: ChatInfoItem): Boolean {
        return oldItem == newItem
    }
}) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The view type is a layout id, so it is inflated directly; any id not listed below
        // throws.
        val view = parent.inflateView(viewType)
        return when (viewType) {
            R.layout.item_oa_chat_info_basic_info -> ProfileViewHolder(view)
            R.layout.item_oa_chat_info_exception_message -> ExceptionViewHolder(view)
            R.layout.item_shared_media_abstract_loading -> EmptyViewHolder2(view)
            R.layout.item_shared_media_error -> ErrorViewHolder(view)
            else -> throw Exception("not supported shared media type!")
        }
    }

    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        val isProfileItem = item is ChatInfoItem.Data
        val profile = (item as? ChatInfoItem.Data)?.profile
        // A profile without information is shown as a message instead of the profile page.
        val isEmpty = profile != null && !profile.hasInformation()

        // The empty-profile check comes first, so a Data item without information gets the message
        // layout rather than the profile page. ViewAllItem falls through to the shared media error
        // layout.
        return when {
            isEmpty || item is ChatInfoItem.ErrorItem -> R.layout.item_oa_chat_info_exception_message
            isProfileItem -> R.layout.item_oa_chat_info_basic_info
            item == ChatInfoItem.LoadingItem -> R.layout.item_shared_media_abstract_loading
            else -> R.layout.item_shared_media_error
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        val profile = (item as? ChatInfoItem.Data)?.profile
        val isEmpty = profile != null && !profile.hasInformation()

        if (isEmpty) {
            OpeningHourBinding.bind(holder.itemView).apply {
                textView.text = root.context.getString(R.string.String_NoInformationYet)
                // Clears any retry listener left on this recycled view by an earlier error item.
                root.setOnClickListener(null)
            }
        } else when (item) {
            is ChatInfoItem.ErrorItem -> {
                OpeningHourBinding.bind(holder.itemView).apply {
                    textView.text = root.context.getString(R.string.String_UserNotExist)
                    root.setOnClickListener {
                        onErrorClick()
                    }
                }
            }
            is ChatInfoItem.Data -> {
                // The cast holds because a Data item with information always gets the basic info
                // layout, which builds a ProfileViewHolder.
                val binding = (holder as ProfileViewHolder).binding
                // The profile fragment is only added once per container.
                if (binding.fragmentContainerView.getFragment<OfficialProfileFragment?>() == null) {
                    val supportFragmentManager =
                        (binding.root.context as AppCompatActivity).supportFragmentManager
                    val args = OfficialProfileFragment.Param(item.profile)
                    val fragment = OfficialProfileFragment()
                    fragment.arguments = Bundle().apply {
                        putParcelable("key_param", args)
                    }
                    supportFragmentManager.showFragment(fragment, R.id.fragmentContainerView)
                }
            }
            is ChatInfoItem.ViewAllItem -> {
                // ViewAllItem is bound to the error holder, and tapping it runs the same
                // onErrorClick callback; LoadingItem needs no binding.
                holder.itemView.setOnClickListener {
                    onErrorClick()
                }
            }
            else -> {}
        }
    }
}
