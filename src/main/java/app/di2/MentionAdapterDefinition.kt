/*
 * Koin definition that builds a MentionAdapter and needs nothing from the container.
 */
package app.di2

import app.lifestyle.post.MentionAdapter
import org.koin.core.definition.Definition

val MentionAdapterDefinition: Definition<MentionAdapter> = {
    MentionAdapter()
}
