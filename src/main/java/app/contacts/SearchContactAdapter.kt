package app.contacts

import androidx.lifecycle.d
import com.jakewharton.rxbinding3.view.clicks
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.o_2
import app.action.debounceOneSecond
import app.action.setHiddenOrInvisible
import app.action.setVisibleOrInvisible
import app.action.throttleClicksDefault
import aw.subscribeBy
import com.bumptech.glide.c_2
import com.google.android.gms.internal.measurement.c2_2
import fv.a_2
import id.co.velrotro.app.R
import com.bumptech.glide.request.RequestOptions
import w3.d3_2

class SearchContactAdapter : d3_2<VoSearchContactNetwork, ContactViewHolder>(
    object : o_2.e_2<VoSearchContactNetwork>() {
        /**
         * Content equality compares every field, including onAddClick and onChatClick by
         * reference, so rebuilt items never match.
         */
        override fun a(oldItem: VoSearchContactNetwork, newItem: VoSearchContactNetwork): Boolean {
            return oldItem == newItem
        }

        /**
         * Rows count as the same item when their contact ids match.
         */
        override fun b(oldItem: VoSearchContactNetwork, newItem: VoSearchContactNetwork): Boolean {
            return oldItem.domain.id == newItem.domain.id
        }
    }
) {
    override fun B(parent: ViewGroup, viewType: Int): ContactViewHolder =
        ContactViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_network_search_contact, parent, false))

    override fun G(holder: ContactViewHolder) {
        holder.apply {
            subscriptions.d()
        }
    }

    override fun z(holder: ContactViewHolder, position: Int) {
        holder.run {
            Q(position)?.run {
                c_2.f(itemView)
                    .v(domain.avatar)
                    .K_2(RequestOptions.placeholderOf(R.drawable.ic_avatar_placeholder))
                    .K_2(RequestOptions.circleCropTransform())
                    .O(binding.avatar)
                binding.nameText.text = domain.name
                binding.usernameText.text = domain.username

                // Exactly one of add or chat is visible, chosen by isFriend.
                binding.buttonAdd.setVisibleOrInvisible(isFriend.not())
                binding.buttonChat.setVisibleOrInvisible(isFriend)
                binding.progress.setHiddenOrInvisible(true)
                // Clicks are debounced, then the add button is hidden and progress shown before
                // the request. switchMapSingle drops a pending result when a newer click arrives.
                val addClicks = binding.buttonAdd.clicks().debounceOneSecond()
                    .observeOn(a_2.a())
                    .doOnNext {
                        binding.buttonAdd.setVisibleOrInvisible(false)
                        binding.progress.setHiddenOrInvisible(false)
                    }
                    .switchMapSingle { onAddClick }
                    .subscribeOn(a_2.a())
                    .subscribeBy(onError = ErrorLogAction, onNext = UpdateAddButtonState(this, holder))
                c2_2.g(addClicks, subscriptions)

                // Chat clicks are throttled and held in the same subscriptions as add clicks.
                binding.buttonChat.throttleClicksDefault(subscriptions, ChatClickAction(this))
            }
        }
    }
}
