package usecase

import app.model.ContactEntry
import id.co.velrotro.domain.model.exception.NoContactsException

/** A phone search that finds no user shows the empty entry; any other error is passed on. */
object SearchErrorToStateMapper {
    operator fun invoke(error: Throwable): ContactEntry =
        if (error is NoContactsException) ContactEntry.Empty else throw error
}
