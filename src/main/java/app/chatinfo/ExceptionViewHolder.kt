/*
 * Plain holder for the message layout; the adapter does all of its binding.
 */
package app.chatinfo

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class ExceptionViewHolder(view: View) : RecyclerView.ViewHolder(view)
