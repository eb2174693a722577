/*
 * Lists a group's members from intent extras and lets the user remove one through a popup menu.
 * onCreate inflates the layout and wraps the recycler, the empty-state text and the toolbar in a
 * generic three-view binding. It then loads key_members into a MemberListAdapter and attaches the
 * admin info. Removal goes through EditMembersViewModel, and the member list is only updated once
 * removedMemberId emits the removed id. The extras are read lazily, so they are first read inside
 * onCreate.
 */
package id.co.velrotro.app.page.group.editmembers

import android.app.Activity
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseActivity
import app.base.BaseViewModel
import androidx.core.widget.PopupWindowCompat
import app.binding.ItemThreeImageBinding
import id.co.velrotro.app.databinding.PopupMemberMenuBinding
import app.util.DimensionUtils
import app.action.setVisibleOrGone
import id.co.velrotro.app.R
import id.co.velrotro.app.page.contact.ContactInfoV2Activity
import app.group.members.EditMembersViewModel
import app.group.members.MemberClickListener
import app.group.members.MemberDiffCallback
import app.group.members.MemberListAdapter
import app.model.GroupAdmins
import org.koin.android.ext.android.inject
import o2.ResourceUtils
import app.view.ViewMember
import views.ViewFinder

class EditMembersActivity : BaseActivity() {

    val viewModel by inject<EditMembersViewModel>()

    /**
     * If the extra is absent, getSerializableExtra returns null and the cast to a non-null List
     * fails on first access.
     */
    private val members by lazy {
        intent.getSerializableExtra("key_members") as List<ViewMember>
    }

    val channelId by lazy {
        // Falls back to RecyclerView.NO_POSITION (-1) when the extra is missing, and that value is
        // passed unchanged to removeMember.
        intent.getIntExtra("key_channel_id", RecyclerView.NO_POSITION)
    }

    private val groupAdmins by lazy {
        intent.getSerializableExtra("key_group_admin") as GroupAdmins
    }

    override fun getMainViewModel(): BaseViewModel = viewModel

    private lateinit var binding: ItemThreeImageBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Binds the layout's views, failing with the name of the first missing one
        val root = layoutInflater.inflate(R.layout.activity_edit_members, null, false)
        val recyclerMembers = ViewFinder.findChildViewById(root, R.id.recyclerMembers) as RecyclerView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + root.getResources().getResourceName(R.id.recyclerMembers)
            )
        val textNoMembers = ViewFinder.findChildViewById(root, R.id.textNoMembers) as TextView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + root.getResources().getResourceName(R.id.textNoMembers)
            )
        val toolbar = ViewFinder.findChildViewById(root, R.id.toolbar) as Toolbar?
            ?: throw NullPointerException(
                "Missing required view with ID: " + root.getResources().getResourceName(R.id.toolbar)
            )
        // Fixed slots: firstItem is the recycler, secondItem the empty-state text, thirdItem the
        // toolbar, and the casts below rely on this order.
        binding = ItemThreeImageBinding(root as ConstraintLayout, recyclerMembers, textNoMembers, toolbar, 0)
        setContentView(binding.container)

        (binding.thirdItem as Toolbar).setNavigationOnClickListener {
            finish()
        }

        val adapter = MemberListAdapter(
            object : MemberClickListener {
                override fun onMemberMoreClicked(view: View, member: ViewMember) {
                    val activity: Activity = this@EditMembersActivity
                    // A new popup is built for every click, and being outside-touchable and
                    // focusable lets an outside tap or back press dismiss it.
                    val window = PopupWindow(activity)
                    window.width = ViewGroup.LayoutParams.WRAP_CONTENT
                    window.height = ViewGroup.LayoutParams.WRAP_CONTENT
                    window.isOutsideTouchable = true
                    window.isFocusable = true
                    window.setBackgroundDrawable(
                        ResourceUtils.Drawables.getDrawable(activity, R.drawable.background_window_unblock)
                    )
                    window.elevation = DimensionUtils.dpToPx(activity, 8).toFloat()
                    val popupBinding = PopupMemberMenuBinding.inflate(activity.layoutInflater)
                    window.contentView = popupBinding.root
                    // The popup closes at once, and the list changes later, when the view model
                    // reports the id through removedMemberId.
                    popupBinding.buttonAction.setOnClickListener {
                        window.dismiss()
                        viewModel.removeMember(channelId, member.memberId)
                    }
                    // Shows the popup next to the clicked view
                    view.measure(0, 0)
                    val offsetX = DimensionUtils.dpToPx(view.context, 24) - view.measuredWidth
                    PopupWindowCompat.showAsDropDown(
                        window,
                        view,
                        offsetX,
                        DimensionUtils.dpToPx(view.context, -6),
                        Gravity.TOP or Gravity.START
                    )
                }

                override fun onPositionChanged(position: Int) {
                    // The int given by the adapter is forwarded as the user id for the contact
                    // info screen.
                    ContactInfoV2Activity.IntentLauncher.startWithUserId(this@EditMembersActivity, position)
                }
            }
        )

        (binding.firstItem as RecyclerView).layoutManager = LinearLayoutManager(this)
        (binding.firstItem as RecyclerView).adapter = adapter
        val list = members
        val admins = groupAdmins
        // The diff runs against the adapter's list before it is replaced, so dispatchUpdatesTo
        // reports the change from the old contents to the new list.
        val diffResult = DiffUtil.calculateDiff(MemberDiffCallback(adapter.members, list))
        adapter.members.clear()
        adapter.members.addAll(list)
        diffResult.dispatchUpdatesTo(adapter)
        adapter.adminInfo = admins
        // The empty-state text is shown only when the list ends up with no members.
        binding.secondItem.setVisibleOrGone(adapter.itemCount == 0)


        // Linear search for the first member whose memberId equals the emitted id; when none
        // matches the list is left as it is, but the empty state is still re-evaluated.
        viewModel.removedMemberId.observe(this) {
            var positionRemoved: ViewMember? = null
            for (memberIndex in adapter.members) {
                if (memberIndex.memberId == it) {
                    positionRemoved = memberIndex
                    break
                }
            }

            if (positionRemoved != null) {
                adapter.members.remove(positionRemoved)
                // A full refresh is used here rather than a positional removal notice, so the
                // whole list is rebound.
                adapter.notifyDataSetChanged()
            }

            binding.secondItem.setVisibleOrGone(adapter.itemCount == 0)
        }
    }
}
