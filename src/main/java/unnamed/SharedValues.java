/*
 * Process-wide holder for a udid string, which stays null until some code assigns it.
 */
package unnamed;

public class SharedValues {

    public static String udidValue;
}
