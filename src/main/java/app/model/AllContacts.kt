/*
 * Stateless singleton BaseModel, told apart from other BaseModel objects only by identity.
 */
package app.model

object AllContacts : BaseModel()
