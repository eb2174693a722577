/*
 * A paging adapter that renders search results as rows with avatar, name and username, plus an add
 * button for non-friends and a chat button for friends. Each holder owns a subscriptions
 * container: binding passes the add-click stream to c2_2.g with it and registers the chat button
 * through throttleClicksDefault with it, and onViewRecycled clears it before reuse. An add click
 * runs the item's onAddClick; UpdateAddButtonState applies the result to item and row, while a
 * failure restores the add button.
 */
package app.contacts

import androidx.lifecycle.d
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import app.action.debounceOneSecond
import app.action.setHiddenOrInvisible
import app.action.setVisibleOrInvisible
import app.action.throttleClicksDefault
import io.reactivex.rxkotlin.subscribeBy
import com.bumptech.glide.Glide
import com.google.android.gms.internal.measurement.c2_2
import fv.a_2
import id.co.velrotro.app.R
import com.bumptech.glide.request.RequestOptions

class SearchContactAdapter : PagingDataAdapter<VoSearchContactNetwork, ContactViewHolder>(
    object : DiffUtil.ItemCallback<VoSearchContactNetwork>() {
        /**
         * Data class equality also compares the Single and the lambda by reference, so items
         * rebuilt with new callbacks count as changed even when domain and isFriend match.
         */
        override fun areContentsTheSame(oldItem: VoSearchContactNetwork, newItem: VoSearchContactNetwork): Boolean {
            return oldItem == newItem
        }

        /**
         * Rows are matched by domain.id alone, so two results with the same id are treated as one
         * row.
         */
        override fun areItemsTheSame(oldItem: VoSearchContactNetwork, newItem: VoSearchContactNetwork): Boolean {
            return oldItem.domain.id == newItem.domain.id
        }
    }
) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContactViewHolder =
        ContactViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_network_search_contact, parent, false))

    override fun onViewRecycled(holder: ContactViewHolder) {
        holder.apply {
            subscriptions.clear()
        }
    }

    override fun onBindViewHolder(holder: ContactViewHolder, position: Int) {
        holder.run {
            // getItem returns null for a placeholder; such a row's views are then left as they
            // are.
            getItem(position)?.run {
                Glide.with(itemView)
                    .load(domain.avatar)
                    .apply(RequestOptions.placeholderOf(R.drawable.ic_avatar_placeholder))
                    .apply(RequestOptions.circleCropTransform())
                    .into(binding.iconImage)
                binding.labelText.text = domain.name
                binding.subLabelText.text = domain.username

                // Exactly one of add and chat is visible, chosen from isFriend, and progress
                // starts hidden.
                binding.primaryButton.setVisibleOrInvisible(isFriend.not())
                binding.secondaryButton.setVisibleOrInvisible(isFriend)
                binding.progressBar.setHiddenOrInvisible(true)
                // Clicks are debounced, then the add button is hidden and progress shown before
                // the request. switchMapMaybe drops a pending result when a newer click arrives.
                val addClicks = aj.a_2.a(binding.primaryButton).debounceOneSecond()
                    .observeOn(a_2.a())
                    .doOnNext {
                        binding.primaryButton.setVisibleOrInvisible(false)
                        binding.progressBar.setHiddenOrInvisible(false)
                    }
                    .switchMapMaybe {
                        // A failure restores the add button, hides progress and goes to
                        // ErrorLogAction; onErrorComplete then turns it into an empty result, so
                        // the click stream survives for the next click.
                        onAddClick.observeOn(a_2.a())
                            .doOnError { error ->
                                binding.primaryButton.setVisibleOrInvisible(true)
                                binding.progressBar.setHiddenOrInvisible(true)
                                ErrorLogAction(error)
                            }
                            .toMaybe()
                            .onErrorComplete()
                    }
                    .subscribeOn(a_2.a())
                    .subscribeBy(onError = ErrorLogAction, onNext = UpdateAddButtonState(this, holder))
                c2_2.g(addClicks, subscriptions)

                // The chat button calls the item's onChatClick through ChatClickAction, throttled
                // by throttleClicksDefault.
                binding.secondaryButton.throttleClicksDefault(subscriptions, ChatClickAction(this))
            }
        }
    }
}
