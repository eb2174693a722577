/*
 * Holds a row's ProfileCardBinding and uses its container, cast to ConstraintLayout, as the item
 * view.
 */
package app.page.pointused

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.binding.ProfileCardBinding

class PointUsedViewHolder(val binding: ProfileCardBinding) : RecyclerView.ViewHolder(binding.container as ConstraintLayout)
