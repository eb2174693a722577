/*
 * Sends each click to onItemClick with the position fixed at construction; the clicked view is
 * ignored.
 */
package app.feed.ui

import android.view.View

class ItemClickListener(

    val position: Int ,

    val onItemClick: ( position: Int ) -> Unit

) : View.OnClickListener
{

    override fun onClick( v: View )
    {

        onItemClick( position )

    }

}
