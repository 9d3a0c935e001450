package unnamed;

/**
 * The load results an AdCache keeps for one ad id.
 */
public class CachedAdResults {
}
