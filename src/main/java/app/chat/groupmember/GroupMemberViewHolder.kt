/*
 * Plain RecyclerView holder that only wraps the given item view.
 */
package app.chat.groupmember

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class GroupMemberViewHolder(view: View) : RecyclerView.ViewHolder(view)
