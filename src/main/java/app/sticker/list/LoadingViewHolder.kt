/*
 * A bare holder with no view lookups and no binding; it only wraps the given view.
 */
package app.sticker.list

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class LoadingViewHolder(view: View) : RecyclerView.ViewHolder(view)
