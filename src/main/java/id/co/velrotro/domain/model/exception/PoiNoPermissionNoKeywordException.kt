/*
 * Exception with no message or cause, identified only by its class.
 */
package id.co.velrotro.domain.model.exception

class PoiNoPermissionNoKeywordException : Exception()
