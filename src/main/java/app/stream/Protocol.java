/*
 * Maps the numbers 0 and 1 to protocol constants for the protobuf lite runtime, keeping
 * UNRECOGNIZED for numbers this enum does not know. forNumber is the one lookup: valueOf, the
 * value map and the verifier all call it, so a new constant needs a new case there as well as a
 * new entry.
 */
package app.stream;

public enum Protocol
        implements com.google.protobuf.Internal.EnumLite {

    DEFAULT_SEGMENTED_FILE_PROTOCOL(0),

    HLS_PROTOCOL(1),

    /**
     * Its -1 is never handed out, because forNumber does not return this constant and getNumber
     * throws for it.
     */
    UNRECOGNIZED(-1),

    ;

    public static final int DEFAULT_SEGMENTED_FILE_PROTOCOL_VALUE = 0;
    public static final int HLS_PROTOCOL_VALUE = 1;

    /**
     * @deprecated Use {@link #forNumber(int)} instead.
     */
    @Deprecated
    public static Protocol valueOf(int value) {
        return forNumber(value);
    }

    public static Protocol forNumber(int value) {
        switch (value) {
            case 0:
                return DEFAULT_SEGMENTED_FILE_PROTOCOL;
            case 1:
                return HLS_PROTOCOL;
            default:
                // Any other number, such as 2 or -1, yields null, not UNRECOGNIZED, so callers
                // must check the result.
                return null;
        }
    }

    public static com.google.protobuf.Internal.EnumLiteMap<Protocol> internalGetValueMap() {
        return internalValueMap;
    }
    private static final com.google.protobuf.Internal.EnumLiteMap<
            Protocol> internalValueMap =
            new com.google.protobuf.Internal.EnumLiteMap<
                    Protocol>() {
                @Override
                public Protocol findValueByNumber(int number) {
                    return Protocol.forNumber(number);
                }
            };

    public static com.google.protobuf.Internal.EnumVerifier internalGetVerifier() {
        return ProtocolVerifier.INSTANCE;
    }

    public static final class ProtocolVerifier implements
            com.google.protobuf.Internal.EnumVerifier {
        public static final ProtocolVerifier INSTANCE = new ProtocolVerifier();
        @Override
        public final boolean isInRange(int number) {
            // True only for 0 and 1, the numbers forNumber resolves.
            return Protocol.forNumber(number) != null;
        }
    };

    private final int value;

    private Protocol(int value) {
        this.value = value;
    }

    @Override
    public final int getNumber() {
        if (this == UNRECOGNIZED) {
            throw new java.lang.IllegalArgumentException(
                    "Can't get the number of an unknown enum value.");
        }
        return value;
    }

}
