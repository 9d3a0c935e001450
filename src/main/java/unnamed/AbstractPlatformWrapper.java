/*
 * Abstract base that declares no members; subclasses take on the CleanItem contract.
 */
package unnamed;

public abstract class AbstractPlatformWrapper implements CleanItem {
}
