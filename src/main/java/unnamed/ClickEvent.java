package unnamed;

/**
 * A click on an LX banner, passed to its ActionListener.
 */
public class ClickEvent {
}
