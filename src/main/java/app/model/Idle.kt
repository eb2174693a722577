/*
 * Empty singleton BaseModel, told apart from other BaseModel objects by identity.
 */
package app.model

object Idle : BaseModel()
