/*
 * Wraps one inflated choice row and exposes its two text views through a ChooseItemBinding, which
 * ChooseAdapter fills in onBindViewHolder.
 */
package app.choose

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.binding.ChooseItemBinding
import id.co.velrotro.app.R
import views.ViewLookup as Views

class ChooseItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    /**
     * Built on first access and then cached, so the child lookups run once per holder. textContent
     * is checked before textTitle, and the exception names the first id that is missing.
     */
    val binding: ChooseItemBinding by lazy {
        // Id of the first required child view that could not be found
        var missingId = R.id.textContent
        val textContent = Views.findChildViewById(view, R.id.textContent) as TextView?
        if (textContent != null) {
            missingId = R.id.textTitle
            val textTitle = Views.findChildViewById(view, R.id.textTitle) as TextView?
            if (textTitle != null) {
                return@lazy ChooseItemBinding(view as ConstraintLayout, textContent, textTitle)
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }
}
