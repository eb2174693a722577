/*
 * One shared marker object that sits in the lifestyle comment list.
 */
package app.view

object ViewEmpty : LifeStyleCommentItem
