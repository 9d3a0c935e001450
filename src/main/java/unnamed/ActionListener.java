package unnamed;

/**
 * Receives the actions of an LX banner (clicks); a sub-listener gets the actions of nested views.
 */
public interface ActionListener {
    void onAction(ClickEvent event);

    void setSubActionListener(ActionListener subActionListener);
}
