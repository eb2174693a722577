/*
 * A ContactListItem with no data; as a plain class, each instance equals only itself.
 */
package contacts

import app.model.ContactListItem

class PlaceholderItem : ContactListItem
