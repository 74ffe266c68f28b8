/*
 * Item base that reports item type 9 for every subclass that does not override getItemType.
 */
package unnamed;

public abstract class AbstractTypedItem extends AbstractItem {
    public int getItemType() {
        return 9;
    }
}
