/*
 * Forwards a position to the bound service, doing nothing when unbound.
 */
package id.co.velrotro.app.page.sticker.mystickers

class StickerRemover(private val activity: MyStickersActivity) : (Int) -> Unit? {
    override fun invoke(position: Int) = activity.service?.onPositionChanged(position)

}
