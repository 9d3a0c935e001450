/*
 * Empty abstract subclass of ItemBase that adds no members of its own.
 */
package unnamed;

public abstract class AbstractBaseItem extends ItemBase
{
}
