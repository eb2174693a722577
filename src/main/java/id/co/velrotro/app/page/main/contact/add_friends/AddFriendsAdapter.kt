/*
 * Feeds the add-friends list from two lists: options set through submitList and contact rows set
 * through updateContacts, always shown as options followed by contacts. Each AddFriendsItem
 * subtype maps to a view type (header 1, common 2, contact 3, invite apps 4). onCreateViewHolder
 * inflates the matching layout and builds its binding by hand. onBindViewHolder fills the binding
 * and subscribes to clicks, collecting the subscriptions in compositeDisposable. DIFF_CALLBACK
 * decides which rows rebind when either list changes.
 */
package id.co.velrotro.app.page.main.contact.add_friends

import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.bumptech.glide.Glide
import com.google.android.gms.internal.measurement.c2_2
import app.binding.AddFriendsItemBinding
import app.binding.AddFriendsContactBinding as ButtonRowBinding
import app.binding.ContactItemBinding
import app.binding.ToggleBinding
import id.co.velrotro.app.R
import id.co.velrotro.app.widget.SmsAppsItemView
import org.koin.core.component.KoinComponent
import app.action.setVisibleOrGone as setVisible
import app.action.throttleClicks
import io.reactivex.disposables.CompositeDisposable

class AddFriendsAdapter : ListAdapter<AddFriendsItem, RecyclerView.ViewHolder>(DIFF_CALLBACK),
    KoinComponent {
    /**
     * Every click subscription made while binding goes here, including the ones handed to
     * SmsAppsItemView.bind; it is public, so code outside the adapter can reach it.
     */
    val compositeDisposable = CompositeDisposable()

    /** The invite options, and the address-book rows shown after them. */
    private var options: List<AddFriendsItem> = emptyList()
    /**
     * Both lists start empty, so either setter may be called first; each setter replaces only its
     * own half and resubmits the concatenation.
     */
    private var contactRows: List<AddFriendsItem> = emptyList()

    /**
     * A null list clears the contacts but keeps the options. For example, 6 options and 11 contact
     * rows (header plus 10 contacts) give 17 rows, with the contacts at positions 6 to 16.
     */
    fun updateContacts(contacts: List<AddFriendsItem>?) {
        contactRows = contacts.orEmpty()
        super.submitList(options + contactRows)
    }

    /**
     * Any list passed here becomes the options and stays in front of contactRows; a null list
     * clears the options but keeps the contacts.
     */
    override fun submitList(list: List<AddFriendsItem>?) {
        options = list.orEmpty()
        super.submitList(options + contactRows)
    }

    companion object {
        /**
         * Items are matched with ==, so what counts as the same item depends on AddFriendsItem's
         * equals; only matched pairs reach areContentsTheSame.
         */
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<AddFriendsItem>() {
            override fun areItemsTheSame(oldItem: AddFriendsItem, newItem:AddFriendsItem): Boolean {
                return oldItem == newItem
            }

            override fun areContentsTheSame(oldItem: AddFriendsItem, newItem:AddFriendsItem)
                    : Boolean {
                // A same-type pair compares the field its row shows: text for headers and common
                // rows, contact for contact rows. Two InviteFriendsItem values always count as
                // equal content, and a mixed pair is never equal.
                return if (oldItem is AddFriendsItem.HeaderItem && newItem is AddFriendsItem.HeaderItem) {
                    oldItem.text == newItem.text
                } else if (oldItem is AddFriendsItem.CommonItem && newItem is AddFriendsItem.CommonItem) {
                    oldItem.text == newItem.text
                } else if (oldItem is AddFriendsItem.ContactItem && newItem is AddFriendsItem.ContactItem) {
                    oldItem.contact == newItem.contact
                } else {
                    oldItem is AddFriendsItem.InviteFriendsItem && newItem is AddFriendsItem.InviteFriendsItem
                }
            }
        }
    }

    /**
     * These numbers must match the cases in onCreateViewHolder, and any other subtype throws.
     * Because the type comes from the item, the holder and the item always agree in
     * onBindViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)

        return when (item) {
            is AddFriendsItem.HeaderItem -> 1
            is AddFriendsItem.CommonItem -> 2
            is AddFriendsItem.ContactItem -> 3
            is AddFriendsItem.InviteFriendsItem -> 4
            else -> throw IllegalArgumentException("undefined view type")
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            1 -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_add_friends_header, parent, false)
                // The binding is built by hand, so a layout without textTitle fails here with an
                // exception that names the missing resource.
                val titleText = ViewBindings.findChildViewById<TextView>(view, R.id.textTitle)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.textTitle)
                    )
                HeaderViewHolder(ToggleBinding(view as LinearLayout, titleText, 0))
            }

            2 -> CommonItemViewHolder(
                AddFriendsItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent
                )
            )

            3 -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_add_friends_contact, parent, false)
                // Before each lookup, missingId is moved to the view about to be checked, so a
                // failed lookup falls through to the throw with the first missing view. For
                // example, if buttonInvite and imageAvatar are found but layoutContactInfo is not,
                // the exception names layoutContactInfo.
                var missingId = R.id.buttonInvite
                val buttonInvite = ViewBindings.findChildViewById<AppCompatButton>(view, R.id.buttonInvite)
                if (buttonInvite != null) {
                    missingId = R.id.imageAvatar
                    val imageAvatar = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.imageAvatar)
                    if (imageAvatar != null) {
                        missingId = R.id.layoutContactInfo
                        // layoutContactInfo is only checked for presence; it is not passed into
                        // the binding.
                        if (ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.layoutContactInfo) != null) {
                            missingId = R.id.textDisplayName
                            val textDisplayName =
                                ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.textDisplayName)
                            if (textDisplayName != null) {
                                missingId = R.id.textPhone
                                val textPhone = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.textPhone)
                                if (textPhone != null) {
                                    return ContactViewHolder(
                                        ButtonRowBinding(
                                            view as ConstraintLayout,
                                            buttonInvite,
                                            imageAvatar,
                                            textDisplayName,
                                            textPhone
                                        )
                                    )
                                }
                            }
                        }
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }

            4 -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_invite_friend_by_apps, parent, false)
                // Same pattern for the four SmsAppsItemView slots: the slots are checked in order
                // 1 to 4, and the first one missing is named in the exception.
                var missingId = R.id.viewSmsApps1
                val viewSmsApps1 = ViewBindings.findChildViewById<SmsAppsItemView>(view, R.id.viewSmsApps1)
                if (viewSmsApps1 != null) {
                    missingId = R.id.viewSmsApps2
                    val viewSmsApps2 = ViewBindings.findChildViewById<SmsAppsItemView>(view, R.id.viewSmsApps2)
                    if (viewSmsApps2 != null) {
                        missingId = R.id.viewSmsApps3
                        val viewSmsApps3 = ViewBindings.findChildViewById<SmsAppsItemView>(view, R.id.viewSmsApps3)
                        if (viewSmsApps3 != null) {
                            missingId = R.id.viewSmsApps4
                            val viewSmsApps4 = ViewBindings.findChildViewById<SmsAppsItemView>(view, R.id.viewSmsApps4)
                            if (viewSmsApps4 != null) {
                                return SmsAppsViewHolder(
                                    ContactItemBinding(
                                        view as ConstraintLayout,
                                        viewSmsApps1,
                                        viewSmsApps2,
                                        viewSmsApps3,
                                        viewSmsApps4,
                                        1
                                    )
                                )
                            }
                        }
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }

            else -> {
                // Reached only for a view type that getItemViewType never returns.
                throw IllegalArgumentException("undefined view type")
            }
        }
    }

    /**
     * Each branch casts the item to the type its holder was created for; the casts hold because
     * getItemViewType and onCreateViewHolder derive the holder from the item.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is HeaderViewHolder -> {
                val item = getItem(position) as AddFriendsItem.HeaderItem
                holder.binding.titleText.text = item.text
            }

            is CommonItemViewHolder -> {
                val item = getItem(position) as AddFriendsItem.CommonItem
                holder.apply {
                    binding.iconView.setImageDrawable(item.icon)
                    binding.nameText.text = item.text
                    // Each bind makes a new subscription on the root's throttled clicks that calls
                    // the item's onItemClick; it is passed, with compositeDisposable, to c2_2.g.
                    c2_2.g(
                        aj.a_2.a(binding.root).throttleClicks().subscribe { item.onItemClick() },
                        compositeDisposable
                    )
                }
            }

            is ContactViewHolder -> {
                val item = getItem(position) as AddFriendsItem.ContactItem
                holder.apply {
                    val contact = item.contact
                    // Kotlin's % keeps the sign, so only non-negative positions land in 0 to 2.
                    // For example, row 7 gives 1 and ic_default_contact2. A contact with a photo
                    // has its photoUri parsed and loaded by Glide instead.
                    if (contact.photoUri == null) {
                        // Contacts without a photo get one of three default avatars by position
                        val drawable = when (absoluteAdapterPosition % 3) {
                            0 -> ContextCompat.getDrawable(itemView.context, R.drawable.ic_default_contact1)
                            1 -> ContextCompat.getDrawable(itemView.context, R.drawable.ic_default_contact2)
                            2 -> ContextCompat.getDrawable(itemView.context, R.drawable.ic_default_contact3)
                            else -> throw IllegalArgumentException("Never happen.")
                        }
                        Glide.with(itemView.context).load(drawable).into(binding.imageAvatar)
                    } else {
                        Glide.with(itemView.context).load(Uri.parse(contact.photoUri))
                            .apply(u6.h_2.J()).into(binding.imageAvatar)
                    }
                    (binding.textDisplayName as AppCompatTextView).text = contact.name
                    (binding.textPhone as AppCompatTextView).text = contact.phone
                    val button = binding.button as AppCompatButton
                    // Rows are recycled, so the not-invited branch must reset every property that
                    // markAsInvited changes; without it, a reused row could keep another contact's
                    // invited look.
                    if (item.isInvited) {
                        markAsInvited()
                    } else {
                        button.background =
                            ContextCompat.getDrawable(itemView.context, R.drawable.shape_background_rect_history)
                        button.text = itemView.context.getString(R.string.Btn_Invite)
                        button.setTextColor(ContextCompat.getColor(itemView.context, R.color.white))
                        button.isEnabled = true
                    }
                    // A tap first passes the contact's phone to onInvite and then switches the row
                    // to the invited look; the subscription is handed to c2_2.g, like the common
                    // rows.
                    c2_2.g(
                        aj.a_2.a(button).throttleClicks().subscribe {
                            item.onInvite(contact.phone)
                            markAsInvited()
                        },
                        compositeDisposable
                    )
                }
            }

            is SmsAppsViewHolder -> {
                val item = getItem(position) as AddFriendsItem.InviteFriendsItem
                val apps = item.apps
                holder.binding.apply {
                    // The app count sets how many slots are bound, and the unused slots are hidden
                    // from the end. For example, 2 apps bind slots 1 and 2 and hide slots 3 and 4.
                    when (apps.size) {
                        1 -> {
                            viewSmsApps4.setVisible(false)
                            viewSmsApps3.setVisible(false)
                            viewSmsApps2.setVisible(false)
                            (viewSmsApps1 as SmsAppsItemView).bind(apps[0], compositeDisposable)
                        }

                        2 -> {
                            viewSmsApps4.setVisible(false)
                            viewSmsApps3.setVisible(false)
                            (viewSmsApps1 as SmsAppsItemView).bind(apps[0], compositeDisposable)
                            (viewSmsApps2 as SmsAppsItemView).bind(apps[1], compositeDisposable)
                        }

                        3 -> {
                            viewSmsApps4.setVisible(false)
                            (viewSmsApps1 as SmsAppsItemView).bind(apps[0], compositeDisposable)
                            (viewSmsApps2 as SmsAppsItemView).bind(apps[1], compositeDisposable)
                            (viewSmsApps3 as SmsAppsItemView).bind(apps[2], compositeDisposable)
                        }

                        4 -> {
                            (viewSmsApps1 as SmsAppsItemView).bind(apps[0], compositeDisposable)
                            (viewSmsApps2 as SmsAppsItemView).bind(apps[1], compositeDisposable)
                            (viewSmsApps3 as SmsAppsItemView).bind(apps[2], compositeDisposable)
                            (viewSmsApps4 as SmsAppsItemView).bind(apps[3], compositeDisposable)
                        }
                    }
                }
            }
        }
    }
}
