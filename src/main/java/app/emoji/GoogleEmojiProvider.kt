/*
 * Turns Google-style emoji into drawables by cutting 64 px squares out of 60 bundled sprite
 * sheets, where an emoji's x picks the sheet and its y picks the row. Decoded sheets are held
 * through soft references in a shared array, so memory pressure can drop them and they get decoded
 * again on the next request. Cut-out bitmaps go into a 100-entry LRU cache keyed by (x, y),
 * checked before any sheet work. The cache, array and lock live in the companion object, so every
 * provider instance shares them. The class also hands out the list of emoji categories.
 */
package app.emoji

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Point
import android.graphics.drawable.BitmapDrawable
import android.util.LruCache
import categories.ActivitiesCategory
import categories.AnimalsCategory
import categories.FlagsCategory
import categories.FoodCategory
import categories.ObjectsCategory
import categories.SmileysCategory
import categories.SymbolsCategory
import categories.TravelCategory
import emojikit.Emoji
import emojikit.EmojiCategory
import emojikit.EmojiDrawableProvider
import emojikit.EmojiProvider
import id.co.velrotro.app.R
import java.lang.ref.SoftReference
import util.ListUtils

/**
 * Serves both as the emoji source, through its categories, and as the drawable source for those
 * emoji.
 */
class GoogleEmojiProvider : EmojiProvider, EmojiDrawableProvider {
    /**
     * Works from the cut-out cache first, then the sheet cache, then a fresh decode. For x = 3 and
     * y = 2 it uses sheet_3 and copies the 64x64 square at (1, 133), since 1 + 66 * 2 = 133. An x
     * outside 0..59 throws ArrayIndexOutOfBoundsException on the sheet array.
     */
    override fun getDrawable(emoji: Emoji, context: Context): BitmapDrawable {
        // Throws IllegalArgumentException for other Emoji types, because only GoogleEmoji carries
        // the x and y sheet coordinates.
        require(emoji is GoogleEmoji) { "emoji needs to be of type GoogleEmoji" }
        val point = Point(emoji.x, emoji.y)

        // A hit returns a new drawable each time, but all of them wrap the same cached bitmap.
        bitmapCache[point]?.let { return createDrawable(context, it) }

        // Get sheet bitmap from cache or create
        var sheetBitmap = sheetCache[emoji.x]?.get()
        // Double-checked: the unlocked read avoids locking on the common path, and the read inside
        // the lock stops two threads from decoding the same sheet.
        if (sheetBitmap == null) {
            synchronized(lock) {
                sheetBitmap = sheetCache[emoji.x]?.get()
                if (sheetBitmap == null) {
                    // Load sheet bitmap and cache it
                    sheetBitmap = BitmapFactory.decodeResource(
                        context.resources,
                        emojiSheetResources[emoji.x]
                    )
                    // The soft reference lets the garbage collector reclaim the large sheet, which
                    // only costs a later re-decode.
                    sheetCache[emoji.x] = SoftReference(sheetBitmap)
                }
            }
        }

        // Create emoji bitmap from sheet bitmap and cache it
        // Each row of a sheet is 66 px high: a 64 px emoji with a 1 px border
        val emojiBitmap = Bitmap.createBitmap(
            sheetBitmap!!,
            1,
            1 + 66 * emoji.y,
            64,
            64
        )
        // The crop is stored even if another thread already stored the same key; the later put
        // wins.
        bitmapCache.put(point, emojiBitmap)
        return createDrawable(context, emojiBitmap)
    }

    /**
     * Builds eight new category objects on every call, in a fixed order from smileys to flags.
     */
    fun createEmojiProcessors(): Array<EmojiCategory> {
        return arrayOf(
            SmileysCategory(),
            AnimalsCategory(),
            FoodCategory(),
            ActivitiesCategory(),
            TravelCategory(),
            ObjectsCategory(),
            SymbolsCategory(),
            FlagsCategory()
        )
    }

    /**
     * Passing the context's resources lets the drawable take its density from them.
     */
    private fun createDrawable(context: Context, bitmap: Bitmap) =
        BitmapDrawable(context.resources, bitmap)

    companion object {
        // The position of each entry is the sheet index that an emoji's x refers to, and it also
        // sets the size of sheetCache.
        private val emojiSheetResources = ListUtils.toList(
            R.drawable.emoji_google_sheet_0,
            R.drawable.emoji_google_sheet_1,
            R.drawable.emoji_google_sheet_2,
            R.drawable.emoji_google_sheet_3,
            R.drawable.emoji_google_sheet_4,
            R.drawable.emoji_google_sheet_5,
            R.drawable.emoji_google_sheet_6,
            R.drawable.emoji_google_sheet_7,
            R.drawable.emoji_google_sheet_8,
            R.drawable.emoji_google_sheet_9,
            R.drawable.emoji_google_sheet_10,
            R.drawable.emoji_google_sheet_11,
            R.drawable.emoji_google_sheet_12,
            R.drawable.emoji_google_sheet_13,
            R.drawable.emoji_google_sheet_14,
            R.drawable.emoji_google_sheet_15,
            R.drawable.emoji_google_sheet_16,
            R.drawable.emoji_google_sheet_17,
            R.drawable.emoji_google_sheet_18,
            R.drawable.emoji_google_sheet_19,
            R.drawable.emoji_google_sheet_20,
            R.drawable.emoji_google_sheet_21,
            R.drawable.emoji_google_sheet_22,
            R.drawable.emoji_google_sheet_23,
            R.drawable.emoji_google_sheet_24,
            R.drawable.emoji_google_sheet_25,
            R.drawable.emoji_google_sheet_26,
            R.drawable.emoji_google_sheet_27,
            R.drawable.emoji_google_sheet_28,
            R.drawable.emoji_google_sheet_29,
            R.drawable.emoji_google_sheet_30,
            R.drawable.emoji_google_sheet_31,
            R.drawable.emoji_google_sheet_32,
            R.drawable.emoji_google_sheet_33,
            R.drawable.emoji_google_sheet_34,
            R.drawable.emoji_google_sheet_35,
            R.drawable.emoji_google_sheet_36,
            R.drawable.emoji_google_sheet_37,
            R.drawable.emoji_google_sheet_38,
            R.drawable.emoji_google_sheet_39,
            R.drawable.emoji_google_sheet_40,
            R.drawable.emoji_google_sheet_41,
            R.drawable.emoji_google_sheet_42,
            R.drawable.emoji_google_sheet_43,
            R.drawable.emoji_google_sheet_44,
            R.drawable.emoji_google_sheet_45,
            R.drawable.emoji_google_sheet_46,
            R.drawable.emoji_google_sheet_47,
            R.drawable.emoji_google_sheet_48,
            R.drawable.emoji_google_sheet_49,
            R.drawable.emoji_google_sheet_50,
            R.drawable.emoji_google_sheet_51,
            R.drawable.emoji_google_sheet_52,
            R.drawable.emoji_google_sheet_53,
            R.drawable.emoji_google_sheet_54,
            R.drawable.emoji_google_sheet_55,
            R.drawable.emoji_google_sheet_56,
            R.drawable.emoji_google_sheet_57,
            R.drawable.emoji_google_sheet_58,
            R.drawable.emoji_google_sheet_59
        )

        // Guards sheet decoding only; lookups in the LRU cache need no lock because LruCache
        // synchronizes itself.
        private val lock = Any()
        // Slots start as empty references rather than null, so "never loaded" and "reclaimed" both
        // read as a null get().
        private val sheetCache = Array<SoftReference<Bitmap>?>(emojiSheetResources.size) {
            SoftReference(null)
        }

        // Cut-out emoji bitmaps, keyed by sheet and row
        private val bitmapCache = LruCache<Point, Bitmap>(100)
    }
}
