/*
 * Provides one shared BaseModel instance that carries no data of its own.
 */
package app.model

object EmptyState : BaseModel()
