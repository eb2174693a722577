package app.model

/** The result of a call whose response carries nothing to read. */
class EmptyResult
