/*
 * Empty abstract BaseJob subclass that also declares the CoroutineOwner interface.
 */
package unnamed;

public abstract class AbstractBaseTask extends BaseJob
        implements CoroutineOwner
{
}
