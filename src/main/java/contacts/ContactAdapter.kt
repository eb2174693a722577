/*
 * Turns contacts and groups into one sectioned list of RecyclerView rows and binds each row to its
 * views and click subscriptions. updateContacts builds the new rows, diffs them against dataItems
 * with ContactDiffCallback and dispatches the changes. getItemViewType maps each row's class to a
 * number. onCreateViewHolder maps that number to a layout and holder, and onBindViewHolder fills
 * the holder. Each row's subscriptions sit in their own CompositeDisposable inside
 * compositeDisposable. That set is cleared on rebind and removed on recycle.
 */
package contacts

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.action.ChatActionConsumer
import app.action.DispatchingConsumer
import app.action.ListActionConsumer
import app.action.debounceOneSecond
import app.action.setVisibleOrGone
import app.action.setVisibleOrInvisible
import app.binding.AddFriendsItemBinding
import app.call.ui.ClickDispatcher
import app.call.ui.ClickForwarder
import app.chat.ui.ActionDispatcher
import app.chat.ui.CallbackDispatcher
import app.list.DataItemsHolder
import app.model.Channel
import app.model.Contact
import app.model.ContactListItem
import com.bumptech.glide.Glide
import com.google.android.gms.internal.measurement.c2_2
import id.co.velrotro.app.R
import id.co.velrotro.app.base.App
import org.koin.core.component.KoinComponent
import io.reactivex.disposables.CompositeDisposable

class ContactAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>(), DataItemsHolder, KoinComponent {

    /**
     * Parent of every row's subscription set, so disposing it ends all row subscriptions at once.
     * A row adds its own set here on its first bind.
     */
    val compositeDisposable = CompositeDisposable()
    /** Each row's click subscriptions, for the item it shows now; they join [compositeDisposable]. */
    private val rowClicks = HashMap<RecyclerView.ViewHolder, CompositeDisposable>()
    /**
     * Rows in display order. getDataItems hands out this same list and OnContactsLoaded rewrites
     * it directly, so every change to it must be followed by a dispatched diff.
     */
    private val dataItems = ArrayList<ContactListItem>()


    /**
     * The listener properties start as the no-op objects below, so they are never null and can be
     * invoked without a check.
     */
    var onUserClicked: (Contact) -> Unit = NoOpUserClickListener
    var onGroupClicked: (Channel) -> Unit = NoOpGroupClickListener
    var onUserSelected: (Contact) -> Unit = NoOpUserSelectedListener
    var onAddFriendsClicked: () -> Unit = NoOpAction
    var onSyncContactsClicked: () -> Unit = NoOpVoidAction

    /** The contact tab's names for the listeners above. */
    var onContactClick: (Contact) -> Unit by this::onUserClicked
    /**
     * Delegating to a property reference forwards both reads and writes. Setting onGroupClick
     * replaces onGroupClicked, and the reverse.
     */
    var onGroupClick: (Channel) -> Unit by this::onGroupClicked
    var onProfileClick: (Contact) -> Unit by this::onUserSelected
    var onAddFriendClick: () -> Unit by this::onAddFriendsClicked
    var onContactPermissionClick: () -> Unit by this::onSyncContactsClicked

    /** Tells [observer] of every change to the rows (the tab keeps the list at its top with it). */
    fun setScrollListener(observer: RecyclerView.AdapterDataObserver) = registerAdapterDataObserver(observer)

    object NoOpUserClickListener : (Contact) -> Unit {
        override fun invoke(user: Contact) = Unit
    }

    object NoOpGroupClickListener : (Channel) -> Unit {
        override fun invoke(group: Channel) = Unit
    }

    object NoOpUserSelectedListener : (Contact) -> Unit {
        override fun invoke(user: Contact) = Unit
    }

    object NoOpVoidAction : () -> Unit {
        override fun invoke() = Unit
    }

    object NoOpAction : () -> Unit {
        override fun invoke() = Unit
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Only types 1, 3 and 4 pick their own layout; every other type, including 2, inflates
        // item_contact.
        val layoutId = when (viewType) {
            1 -> R.layout.item_header
            3 -> R.layout.item_group
            4 -> R.layout.item_contact_highlight
            else -> R.layout.item_contact
        }

        val view = LayoutInflater.from(parent.context).inflate(layoutId, parent, false)

        // Holder per type, matching getItemViewType: 1 title, 3 group, 4 recently imported
        // contact, 5 ContactPermissionItem row, 8 PlaceholderItem row, and 2 or anything else a
        // plain ContactViewHolder.
        return when (viewType) {
            1 -> TitleViewHolder(view)
            3 -> ContactViewHolder2(view)
            4 -> ContactItemViewHolder(view)
            5 -> AddFriendsViewHolder(AddFriendsItemBinding.inflate(LayoutInflater.from(parent.context), parent))
            8 -> HostViewHolder(AddFriendsItemBinding.inflate(LayoutInflater.from(parent.context), parent))
            else -> ContactViewHolder(view)
        }
    }

    /**
     * Rebuilds every row from scratch. The ContactPermissionItem row comes first, then recently
     * imported contacts, then the Groups, Contacts and OfficialAccounts sections, each with a
     * header only when it has members. Take recently imported A, group G, B with isRegularUser
     * false and C with it true. They give [permission item, A, Groups header, G, Contacts header,
     * B, OfficialAccounts header, C], view types 5, 4, 1, 3, 1, 2, 1, 2. Header texts need
     * App.appContext set, or the !! throws.
     */
    fun updateContacts(userList: List<Contact>, groups: List<Channel>) {
        // A copy, so removing the recently imported contacts leaves the caller's list untouched.
        val regularContacts = ArrayList(userList)

        // Build recentlyImported list
        val unsorted = regularContacts.filter { it.isRecentlyImported() }
        val recentlyImported = unsorted.sortedWith(ContactNameComparator())
        // removeAll matches by equals, so a recently imported contact appears only in the top
        // block, never again in a section below.
        regularContacts.removeAll(recentlyImported)

        val newData = mutableListOf<ContactListItem>()
        newData.add(ContactPermissionItem())
        newData.addAll(recentlyImported)

        if (groups.isNotEmpty()) {
            newData.add(HeaderItem(App.appContext!!.getString(R.string.String_Groups)))
            newData.addAll(groups)
        }

        if (regularContacts.isNotEmpty()) {
            // Rows with isRegularUser false go under the Contacts header, and those with it true
            // under OfficialAccounts. Each filter keeps the incoming order.
            val noApproveContacts = regularContacts.filter { !it.isRegularUser() }
            if (noApproveContacts.isNotEmpty()) {
                newData.add(HeaderItem(App.appContext!!.getString(R.string.String_Contacts)))
                newData.addAll(noApproveContacts)
            }

            val approveContacts = regularContacts.filter { it.isRegularUser() }
            if (approveContacts.isNotEmpty()) {
                newData.add(
                    HeaderItem(App.appContext!!.getString(R.string.String_OfficialAccounts))
                )
                newData.addAll(approveContacts)
            }
        }



        // The diff must run before dataItems is cleared. ContactDiffCallback holds this same list,
        // not a copy, so clearing first would diff against an empty list.
        val diffResult = DiffUtil.calculateDiff(ContactDiffCallback(dataItems, newData))
        dataItems.clear()
        dataItems.addAll(newData)
        // Dispatching after the swap means the adapter already reports the new rows when
        // RecyclerView reacts to the notifications.
        diffResult.dispatchUpdatesTo(this)
    }

    override fun getDataItems(): ArrayList<ContactListItem> {
        return dataItems
    }

    override fun getItemCount(): Int = dataItems.size

    /**
     * Any row class not listed throws, so a new ContactListItem kind needs a number here and a
     * holder in onCreateViewHolder. Contacts split by isRecentlyImported into type 4 or type 2.
     */
    override fun getItemViewType(position: Int): Int {
        return when (val item = dataItems[position]) {
            is HeaderItem -> 1
            is Contact -> if (item.isRecentlyImported()) 4 else 2
            is Channel -> 3
            is ContactPermissionItem -> 5
            is PlaceholderItem -> 8
            else -> throw IllegalArgumentException("undefined view type")
        }
    }

    /** A row that leaves the list drops its clicks, whether the pool keeps it or lets it go. */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        // CompositeDisposable.remove also disposes the row's set, ending its subscriptions. A
        // holder that was never bound has no entry and is skipped.
        rowClicks.remove(holder)?.let(compositeDisposable::remove)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = dataItems[position]
        // A rebound row drops the click subscriptions of the item it showed before.
        val clicks = rowClicks.getOrPut(holder) { CompositeDisposable().also(compositeDisposable::add) }.apply { clear() }

        // Each branch also checks the item's class. On a mismatch the row keeps its old views but
        // has no subscriptions, since clicks was just cleared.
        when (holder) {
            is ContactViewHolder2 -> {
                if (item is Channel) {
                    val context = holder.itemView.context
                    Glide.with(context)
                        .load(item.avatarUrl).apply(u6.h_2.K(R.drawable.ic_profile_group_placeholder))
                        .apply(u6.h_2.J()).into(holder.avatarImage)
                    // A group with three userIds shows " (3)" after its name.
                    val userCount = " (${item.userIds.size})"
                    holder.memberCountText.text = userCount
                    holder.displayNameText.text = item.name

                    c2_2.g(aj.a_2.a(holder.itemView).debounceOneSecond().subscribe(CallbackDispatcher(this, 8, item)), clicks)
                }
            }

            is ContactViewHolder -> {
                if (item is Contact) {
                    val context = holder.itemView.context
                    Glide.with(context)
                        .load(item.avatarUrl).apply(u6.h_2.K(R.drawable.ic_avatar_placeholder))
                        .apply(u6.h_2.J()).into(holder.avatarImage)
                    holder.displayNameText.text = item.nickname
                    // The mark follows isActiveUser, and the online indicator is hidden on every
                    // bind.
                    holder.officialAccountMark.setVisibleOrGone(item.isActiveUser())
                    item.isApproved()
                    holder.onlineIndicator.setVisibleOrInvisible(false)
                    // Two subscriptions per contact row, one on the whole row and one on the
                    // avatar, each with its own target and number.
                    c2_2.g(aj.a_2.a(holder.itemView).debounceOneSecond().subscribe(ActionDispatcher(this, 6, item)), clicks)
                    c2_2.g(aj.a_2.a(holder.avatarImage).debounceOneSecond().subscribe(DispatchingConsumer(this, 7, item)), clicks)
                }
            }


            is ContactItemViewHolder -> {
                // Same filling as the plain contact row, on the holder for recently imported
                // contacts, but with different subscriber classes.
                if (item is Contact) {
                    val context = holder.itemView.context
                    Glide.with(context)
                        .load(item.avatarUrl).apply(u6.h_2.K(R.drawable.ic_avatar_placeholder))
                        .apply(u6.h_2.J()).into(holder.avatarImage)
                    holder.displayNameText.text = item.nickname
                    holder.oaMarkImage.setVisibleOrGone(item.isActiveUser())
                    item.isApproved()
                    holder.onlineIndicator.setVisibleOrInvisible(false)
                    c2_2.g(aj.a_2.a(holder.itemView).debounceOneSecond().subscribe(ChatActionConsumer(this, 6, item)), clicks)
                    c2_2.g(aj.a_2.a(holder.avatarImage).debounceOneSecond().subscribe(ListActionConsumer(this, 7, item)), clicks)
                }
            }

            is TitleViewHolder -> {
                if (item is HeaderItem) {
                    holder.titleText.text = item.text
                }
            }

            is AddFriendsViewHolder -> {

                // The listener is read at bind time. Assigning onAddFriendsClicked later reaches
                // this row only after the row is bound again.
                val hostListener = onAddFriendsClicked
                holder.binding.let {
                    it.iconView.setImageDrawable(o2.ResourceUtils.Drawables.getDrawable(holder.itemView.context, R.drawable.ic_add_friends))
                    it.nameText.text = holder.itemView.context.getString(R.string.Btn_AddFriend)
                    c2_2.g(aj.a_2.a(it.root).debounceOneSecond().subscribe(ClickDispatcher(9, hostListener)), clicks)
                }

            }

            is HostViewHolder -> {
                // Also captured at bind time. This is the PlaceholderItem row, which shows the
                // sync contacts text and icon.
                val hostListener = onSyncContactsClicked
                holder.binding.let {
                    it.iconView.setImageDrawable(
                        o2.ResourceUtils.Drawables.getDrawable(holder.itemView.context, R.drawable.ic_sync_contacts))
                    it.nameText.text = holder.itemView.context.getString(R.string.Btn_SyncContacts)
                    c2_2.g(aj.a_2.a(it.root).debounceOneSecond().subscribe(ClickForwarder(5, hostListener)), clicks)
                }
            }
        }
    }

    /**
     * Compares approveAt with its arguments swapped, giving descending order: approveAt 200 sorts
     * before 100. In this document it orders only the recently imported block.
     */
    class ContactNameComparator : Comparator<Contact> {
        override fun compare(o1: Contact, o2: Contact): Int {
            return compareValues(o2.approveAt, o1.approveAt)
        }

    }


}
