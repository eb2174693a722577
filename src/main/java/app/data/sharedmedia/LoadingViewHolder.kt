/*
 * Inflates the shared-media loading row, detached from its parent, then looks up its progress bar
 * and retry text, wiring a tap on the text to the given retry callback.
 */
package app.data.sharedmedia

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import id.co.velrotro.app.R

class LoadingViewHolder(parent: ViewGroup, retry: () -> Unit) :
    RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_shared_media_loading, parent, false)
    ) {
    /**
     * A layout lacking this view throws at construction and names the missing resource, instead of
     * failing later on first use.
     */
    val progressBar: ProgressBar = itemView.findViewById(R.id.progressBar)
        ?: throw NullPointerException(
            "Missing required view with ID: ".plus(itemView.resources.getResourceName(R.id.progressBar))
        )
    val retryButton: TextView = (itemView.findViewById<TextView>(R.id.textRetry)
        ?: throw NullPointerException(
            "Missing required view with ID: ".plus(itemView.resources.getResourceName(R.id.textRetry))
        )).apply {
        setOnClickListener { retry() }
    }

    companion object {
        @JvmStatic
        val viewType = 0
    }
}
