/*
 * Translates the numbers 0 and 1 into the INDEX and TIMESTAMP seek kinds for the protobuf lite
 * runtime, with UNRECOGNIZED covering any number outside that set. Every number-to-constant path,
 * including the deprecated valueOf, the value map and the verifier, funnels through forNumber, so
 * its switch must stay in step with the declared constants.
 */
package app.stream;

public enum SeekType
        implements com.google.protobuf.Internal.EnumLite {

    INDEX(0),

    TIMESTAMP(1),

    /**
     * Carries -1 as a marker only, and getNumber rejects it with IllegalArgumentException.
     */
    UNRECOGNIZED(-1),

    ;

    public static final int INDEX_VALUE = 0;
    public static final int TIMESTAMP_VALUE = 1;

    /**
     * @deprecated Use {@link #forNumber(int)} instead.
     */
    @Deprecated
    public static SeekType valueOf(int value) {
        return forNumber(value);
    }

    public static SeekType forNumber(int value) {
        switch (value) {
            case 0:
                return INDEX;
            case 1:
                return TIMESTAMP;
            default:
                // Unknown numbers return null, so forNumber(5) is null rather than UNRECOGNIZED.
                return null;
        }
    }

    public static com.google.protobuf.Internal.EnumLiteMap<SeekType> internalGetValueMap() {
        return internalValueMap;
    }

    private static final com.google.protobuf.Internal.EnumLiteMap<
            SeekType> internalValueMap =
            new com.google.protobuf.Internal.EnumLiteMap<
                    SeekType>() {
                @Override
                public SeekType findValueByNumber(int number) {
                    return SeekType.forNumber(number);
                }
            };

    public static com.google.protobuf.Internal.EnumVerifier internalGetVerifier() {
        return SeekTypeVerifier.INSTANCE;
    }

    public static final class SeekTypeVerifier implements
            com.google.protobuf.Internal.EnumVerifier {
        public static final SeekTypeVerifier INSTANCE = new SeekTypeVerifier();

        @Override
        public final boolean isInRange(int number) {
            // Accepts exactly the numbers forNumber can resolve, here 0 and 1.
            return SeekType.forNumber(number) != null;
        }
    };

    private final int value;

    private SeekType(int value) {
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
