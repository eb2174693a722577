/*
 * Declares an empty marker interface that time mark types build on.
 */
package app.time

public interface TimeMarkBase
