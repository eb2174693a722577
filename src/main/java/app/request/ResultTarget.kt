/*
 * Poolable sink that accepts an image or ready flag and returns a PooledResult.
 */
package app.request

import imaging.ImageSource
import model.PoolItem

interface ResultTarget : PoolItem {
    fun withImage(img: ImageSource): PooledResult
    fun setReady(state: Boolean)
    fun asResult(): PooledResult
}
