/*
 * Koin definition that builds FileSecurityRepositories, resolving both constructor arguments from
 * the container by parameter type.
 */
package app.di2

import app.chat2.FileSecurityRepositories
import org.koin.core.definition.Definition

val FileSecurityRepositoriesDefinition: Definition<FileSecurityRepositories> = {
    FileSecurityRepositories(get(), get())
}
