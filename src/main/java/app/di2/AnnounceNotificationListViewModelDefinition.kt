/*
 * Tells Koin how to build AnnounceNotificationListViewModel, resolving its one constructor
 * argument from the container by type.
 */
package app.di2

import announce.list.AnnounceNotificationListViewModel
import org.koin.core.definition.Definition

/**
 * Each lookup gets a new instance.
 */
val AnnounceNotificationListViewModelDefinition: Definition<AnnounceNotificationListViewModel> = {
    AnnounceNotificationListViewModel(get())
}
