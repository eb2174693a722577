/*
 * A stateless marker row, which the adapter shows as the add-friends row.
 */
package contacts

import app.model.ContactListItem

class ContactPermissionItem : ContactListItem
