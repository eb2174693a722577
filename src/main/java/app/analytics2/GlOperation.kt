package app.analytics2

/**
 * An operation of the editor's GL preview: the filter and the screen operation
 * (`backend.operator.preview`) extend it. The editor's event tables find them by their class
 * (`app.adapters.FilterOperationAdapters`); no member is called on the base.
 */
abstract class GlOperation
