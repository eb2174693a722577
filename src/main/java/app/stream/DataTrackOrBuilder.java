/*
 * Adds no methods, so implementers offer just the protobuf lite base accessors.
 */
package app.stream;

public interface DataTrackOrBuilder extends
        com.google.protobuf.MessageLiteOrBuilder {
}
