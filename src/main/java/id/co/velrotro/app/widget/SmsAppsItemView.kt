/*
 * Builds a vertical slot in code, with the icon above the label, and lets bind fill it from an
 * invite item and route taps to that item's onClick.
 */
package id.co.velrotro.app.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.gms.internal.measurement.c2_2
import com.jakewharton.rxbinding2.view.RxView
import id.co.velrotro.app.page.main.contact.add_friends.AddFriendsItem
import io.reactivex.disposables.CompositeDisposable

/** One app slot of the invite row: the app's icon over its name; a tap runs the app's invite. */
class SmsAppsItemView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    private val icon = ImageView(context)
    private val name = TextView(context)

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL
        // The order of the addView calls puts the icon above the name.
        addView(icon)
        addView(name)
    }

    /**
     * Each call makes a new click subscription and passes it, with the caller's
     * CompositeDisposable, to c2_2.g.
     */
    fun bind(item: AddFriendsItem.SmsAppsItem, disposables: CompositeDisposable) {
        icon.setImageDrawable(item.drawable)
        name.text = item.name
        c2_2.g(RxView.clicks(this).subscribe { item.onClick() }, disposables)
    }
}
