/*
 * Holds a row's binding so onBindViewHolder can reach its views.
 */
package app.points.earned

import androidx.recyclerview.widget.RecyclerView
import app.binding.ProfileBinding2

class PointEarnedViewHolder(val binding: ProfileBinding2) : RecyclerView.ViewHolder(binding.rootLayout)
