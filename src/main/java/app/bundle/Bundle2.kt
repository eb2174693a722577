/*
 * Mutable holder grouping a Payload, Marker, Holder and a timestamp.
 */
package app.bundle

import content.Marker
import content.Payload
import store.Holder

class Bundle2 {
    var primary: Payload? = null
    var secondary: Marker? = null
    var tertiary: Holder? = null
    var timestamp = 0L
}
