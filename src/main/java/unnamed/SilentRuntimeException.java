/*
 * Unchecked exception with no message, cause or members of its own.
 */
package unnamed;

public class SilentRuntimeException extends RuntimeException {
}
