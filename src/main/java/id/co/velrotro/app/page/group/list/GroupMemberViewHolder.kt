package id.co.velrotro.app.page.group.list

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Holds any row of the member list; the adapter binds it by its layout. */
class GroupMemberViewHolder(view: View) : RecyclerView.ViewHolder(view)
