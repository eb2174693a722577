/*
 * Adds nothing to BaseStickerListHolder; all binding comes from the inherited bind.
 */
package app.sticker.list

import android.view.View

class PortfolioListHolder(view: View) : BaseStickerListHolder(view)
