/*
 * Stateless singleton BaseModel, distinct from AllContacts and Idle only by identity.
 */
package app.model

object BlockedContacts : BaseModel()
