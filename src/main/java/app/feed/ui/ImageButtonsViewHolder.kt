/*
 * Wraps a user profile sheet binding and wires its delete and block buttons once, when the holder
 * is created. The holder itself is passed to each listener.
 */
package app.feed.ui

import android.widget.ImageButton
import androidx.recyclerview.widget.RecyclerView
import app.listeners.ActionClickListener
import app.listeners.ClickHandler
import app.binding.UserProfileBsdBinding

class ImageButtonsViewHolder(

    val binding: UserProfileBsdBinding

) : RecyclerView.ViewHolder(binding.rootLayout)

{
    companion object

    {
        const val VIEW_TYPE = 0x0
    }

    init
    {
        ( binding.buttonDelete as ImageButton ).setOnClickListener(
            ClickHandler( 0xA , this )
        )

        ( binding.buttonBlock as ImageButton ).setOnClickListener(
            ActionClickListener( 0xC , this )
        )
    }
}
