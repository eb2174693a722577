/*
 * Returns the first Ad of a list; an empty list throws NoSuchElementException.
 */
package app.chat2

import ads.Ad

object FirstItemSelector : (List<Ad>) -> Ad {
    override fun invoke(list: List<Ad>): Ad {
        return list.first()
    }
}
