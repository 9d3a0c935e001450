/*
 * Declares one method that writes an object's text into any Appendable, passing IOException on to
 * the caller.
 */
package unnamed;

import java.io.IOException;

public interface Printable {

    void appendTo(Appendable buffer) throws IOException;

}
