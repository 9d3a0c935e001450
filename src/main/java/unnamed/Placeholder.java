/*
 * Marker interface that declares no members, with one shared anonymous empty instance.
 */
package unnamed;

public interface Placeholder {

	Placeholder EMPTY_INSTANCE = new Placeholder(){};
}
