/*
 * Poolable item that can hand itself back as a Request.
 */
package app.request

import model.PoolItem

interface RequestSource : PoolItem {
    fun asRequest(): Request
}
