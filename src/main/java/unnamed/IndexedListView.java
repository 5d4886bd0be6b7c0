/*
 * Passes the list size and start index i to the base iterator, then reads each item by index from
 * the list.
 */
package unnamed;

public final class IndexedListView extends IndexedListIterator {
    public final ReadOnlyList list;

    public IndexedListView(ReadOnlyList list, int i) {
        super(list.size(), i);
        this.list = list;
    }

    @Override
    public final Object itemAt(int i) {
        return this.list.get(i);
    }
}
