/*
 * Keeps the title view of one row, found at construction; !! throws if the layout lacks textTitle.
 */
package contacts

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import id.co.velrotro.app.R

class TitleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

	val titleText = itemView.findViewById<AppCompatTextView>(R.id.textTitle)!!
}
