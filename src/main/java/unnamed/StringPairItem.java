/*
 * Subclass of StatisticsReporter that only passes its tag and event strings to the parent
 * constructor.
 */
package unnamed;

public class StringPairItem extends StatisticsReporter {

    public StringPairItem(String growTag, String growEvent) {
        super(growTag, growEvent);
    }
}
