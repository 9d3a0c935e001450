// Stand-in for the AppLog SDK (not served): the event-verify tool's entry, found by reflection when the tool is linked (it isn't here).
package unnamed;

public interface EventVerifier {
}
