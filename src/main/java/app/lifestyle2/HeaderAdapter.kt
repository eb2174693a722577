package app.lifestyle2

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/** The rows shown above the feed's posts: each header is a view given by the page; none at first. */
class HeaderAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val headers = ArrayList<View>()

    fun setHeaders(views: List<View>) {
        headers.clear()
        headers.addAll(views)
        notifyDataSetChanged()
    }

    override fun getItemCount() = headers.size

    override fun getItemViewType(position: Int) = position

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = headers[viewType]
        (view.parent as? ViewGroup)?.removeView(view)
        return object : RecyclerView.ViewHolder(view) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = Unit
}
