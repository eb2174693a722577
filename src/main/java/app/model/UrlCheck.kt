/*
 * Takes a URL but keeps no property, because url is declared without val.
 */
package app.model

class UrlCheck(url: String)
