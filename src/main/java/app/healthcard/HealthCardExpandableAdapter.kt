/*
 * Backs an expandable list in which each DateItem is a group with exactly one child showing its
 * image bytes as a bitmap. Group rows are data-bound and show a month/year label only when their
 * month differs from the previous group's. Clicks on one field report the item's id through
 * onClickPDF. The items setter does not notify the adapter, so callers must do that after
 * replacing the list.
 */
package app.healthcard

import android.content.Context
import android.graphics.BitmapFactory
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.ImageView
import androidx.databinding.DataBindingUtil
import app.binding.ItemDetailBinding
import app.data.DateItem
import id.co.velrotro.app.R
import java.text.SimpleDateFormat
import java.util.Locale

class HealthCardExpandableAdapter(
    private val context: Context,
    val onClickPDF: (Long) -> Unit
) : BaseExpandableListAdapter() {

    /**
     * Ids come from these items and hasStableIds is true, so ids should be unique within the list.
     */
    var items: List<DateItem> = listOf()

    override fun getChild(groupPosition: Int, childPosition: Int): Any {
        // childPosition is ignored because every group has a single child.
        return items[groupPosition].imageBytes
    }

    override fun getChildId(groupPosition: Int, childPosition: Int): Long {
        return childPosition.toLong()
    }

    override fun getGroup(groupPosition: Int): Any {
        return items[groupPosition]
    }

    override fun getChildView(
        groupPosition: Int,
        childPosition: Int,
        isLastChild: Boolean,
        convertView: View?,
        parent: ViewGroup?
    ): View {
        val view = convertView ?: LayoutInflater.from(context)
            .inflate(R.layout.item_sid9, parent, false)
        val imageView = view.findViewById<ImageView>(R.id.imageSid9)!!

        val imageBytes = items[groupPosition].imageBytes
        // decodeByteArray returns null for undecodable bytes, which leaves the image view empty.
        val bitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.size)
        imageView.setImageBitmap(bitmap)
        return view
    }

    override fun getChildrenCount(groupPosition: Int): Int {
        return 1
    }

    override fun getGroupCount(): Int {
        return items.size
    }

    override fun hasStableIds(): Boolean {
        return true
    }

    override fun getGroupId(groupPosition: Int): Long {
        return items[groupPosition].id
    }

    override fun getGroupView(
        groupPosition: Int,
        isExpanded: Boolean,
        convertView: View?,
        parent: ViewGroup?
    ): View {
        // A recycled row reuses the binding stored in its tag; otherwise a new row is inflated.
        val binding =
            convertView?.getTag(R.id.dataBinding) as ItemDetailBinding? ?: DataBindingUtil.inflate<ItemDetailBinding>(
                LayoutInflater.from(context), R.layout.item_health_card, parent, false
            )
        binding.item = items[groupPosition]
        binding.enabled = isExpanded

        val dateFormat = SimpleDateFormat("MM/yyyy", Locale.getDefault())

        // Group 0 compares against an empty string, which never equals a formatted month, so it is
        // always labelled. Two consecutive groups in the same month give the second an empty
        // label, which assumes items are sorted by date.
        val prev = if (groupPosition == 0) "" else dateFormat.format(
            items[groupPosition - 1].date
        )

        val current = dateFormat.format(items[groupPosition].date)
        binding.label = if (prev == current) "" else current
        binding.valueFourText.setOnClickListener {
            // The id is passed rather than the position; findPositionById maps it back.
            onClickPDF(getGroupId(groupPosition))
        }
        // Applies bindings now so a recycled row never shows the previous item until the next
        // frame.
        binding.executePendingBindings()

        return binding.root
    }

    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean {
        return false
    }

    fun findPositionById(id: Long): Int {
        // Returns -1 when no item has this id.
        return items.indexOfFirst { it.id == id }
    }
}
