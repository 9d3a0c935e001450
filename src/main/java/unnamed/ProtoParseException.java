package unnamed;

import java.io.IOException;

/**
 * Extends IOException so parse failures travel through the same throws clauses as read errors.
 */
public class ProtoParseException extends IOException {
    public ProtoParseException(final String description) {
        super(description);
    }

    /**
     * Create a ProtoParseException to indicate that the input ended in the
     * middle of a field.
     */
    public static ProtoParseException truncatedInput() {
        return new ProtoParseException(
                "While parsing a GPBC, the input ended unexpectedly "
                        + "in the middle of a field.  This could mean either than the "
                        + "input has been truncated or that an embedded message "
                        + "misreported its own length.");
    }

    /**
     * Create a ProtoParseException to indicate that an embedded string or
     * message claimed a negative size.
     */
    public static ProtoParseException negativeSize() {
        return new ProtoParseException(
                "CodedInputStream encountered an embedded string or message "
                        + "which claimed to have negative size.");
    }

    /**
     * Each call builds a new instance with a fixed message, as with the other factories.
     */
    public static ProtoParseException invalidMember() {
        return new ProtoParseException(
                "GPBC contained an invalid member."
        );
    }

    /**
     * A new instance with a fixed message.
     */
    public static ProtoParseException invalidImplement() {
        return new ProtoParseException(
                "GPBC contained an invalid implement method."
        );
    }
}
