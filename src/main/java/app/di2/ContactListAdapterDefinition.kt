/*
 * Koin definition that builds a new ContactListAdapter with no dependencies.
 */
package app.di2

import app.newgroup.contacts.ContactListAdapter
import org.koin.core.definition.Definition

val ContactListAdapterDefinition: Definition<ContactListAdapter> = {
    ContactListAdapter()
}
