/*
 * Shows read records in a RecyclerView list and diffs them by item equality. Each holder is built
 * from the inflated row's avatar image and name text. On every bind it gets its own cleared set of
 * click subscriptions, kept in a map and also registered with one adapter-wide set, so disposing
 * that set ends every holder's subscriptions. Recycling clears a holder's set so its old click
 * stops firing.
 */
package app.readrecord

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.viewbinding.ViewBindings
import app.binding.MultiLayoutBinding
import app.model.ReadRecordV2WithContact
import id.co.velrotro.app.R
import io.reactivex.disposables.CompositeDisposable

class ReadRecordAdapter : ListAdapter<ReadRecordV2WithContact, ReadRecordViewHolder>(DIFF_CALLBACK) {

    var onRecordClicked: (Int) -> Unit = {}

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReadRecordViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_read_record, parent, false)
        // missingId tracks the view being looked up, so the exception names the first required
        // child that was not found.
        var missingId = R.id.imageAvatar
        val imageAvatar = ViewBindings.findChildViewById<ImageView>(view, R.id.imageAvatar)
        if (imageAvatar != null) {
            missingId = R.id.textName
            val textName = ViewBindings.findChildViewById<TextView>(view, R.id.textName)
            if (textName != null) {
                val binding = MultiLayoutBinding(view as ConstraintLayout, imageAvatar, textName, 2)
                return ReadRecordViewHolder(binding)
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    /**
     * One set shared by every holder; it holds each holder's own set of click subscriptions.
     */
    val compositeDisposable = CompositeDisposable()

    private val holderDisposables = HashMap<ReadRecordViewHolder, CompositeDisposable>()

    /**
     * The set is created once per holder and cleared on each bind, which drops the previous
     * record's click subscription before the new one is added. Without the clear, a rebound row
     * would keep the old record's subscription active.
     */
    private fun disposablesFor(holder: ReadRecordViewHolder): CompositeDisposable {
        val disposables = holderDisposables.getOrPut(holder) {
            CompositeDisposable().also { compositeDisposable.add(it) }
        }
        disposables.clear()
        return disposables
    }

    override fun onViewRecycled(holder: ReadRecordViewHolder) {
        super.onViewRecycled(holder)
        holderDisposables[holder]?.clear()
    }

    override fun onBindViewHolder(holder: ReadRecordViewHolder, position: Int) {
        getItem(position)?.let { record ->
            holder.bind(record, disposablesFor(holder), onRecordClicked)
        }
    }

    companion object {

        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<ReadRecordV2WithContact>() {

            // Identity and content both use equals, so a changed record is treated as removed and
            // reinserted rather than updated in place.
            override fun areItemsTheSame(oldItem: ReadRecordV2WithContact, newItem: ReadRecordV2WithContact) = oldItem == newItem

            override fun areContentsTheSame(oldItem: ReadRecordV2WithContact, newItem: ReadRecordV2WithContact) = oldItem == newItem
        }
    }
}
