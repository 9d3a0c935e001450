/*
 * Unchecked exception for JSON parsing failures, with or without a cause; ClassDeserializer throws
 * it when a class name is not a string.
 */
package unnamed;

public class JsonException extends RuntimeException {
    private static final long serialVersionUID = 1L;

    public JsonException(String message) {
        super(message);
    }

    public JsonException(String message, Throwable cause) {
        super(message, cause);
    }
}
