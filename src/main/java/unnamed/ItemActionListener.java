/*
 * Callback receiving an item action with the item's position and its RepeatFileItem.
 */
package unnamed;

public interface ItemActionListener {
    void onItemAction(int position, RepeatFileItem info);
}
