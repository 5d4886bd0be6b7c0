/*
 * Serves as the navigable key set of a MapBackedMultimap, backed by a NavigableMap. Lookups such
 * as ceiling and floor delegate to the map's key methods. Each range or descending view wraps the
 * matching map view in a new set with the same owner, so the view and the original share one
 * underlying map.
 */
package unnamed;

import java.util.Iterator;
import java.util.NavigableMap;
import java.util.NavigableSet;
import java.util.SortedMap;
import java.util.SortedSet;

public final class OwnedNavigableSet extends SortedKeySet implements NavigableSet {
    public final MapBackedMultimap owner;

    public OwnedNavigableSet(MapBackedMultimap owner, NavigableMap navigableMap) {
        super(owner, navigableMap);
        this.owner = owner;
    }

    @Override
    public final SortedMap sortedMap() {
        // Every cast in this class expects backingMap to be the NavigableMap handed to the
        // constructor.
        return (NavigableMap) this.backingMap;
    }

    @Override
    public final Object ceiling(Object obj) {
        return ((NavigableMap) this.backingMap).ceilingKey(obj);
    }

    @Override
    public final Iterator descendingIterator() {
        // Iterates a descending view over the same map, so keys come largest first.
        return ((KeySet) descendingSet()).iterator();
    }

    @Override
    public final NavigableSet descendingSet() {
        return new OwnedNavigableSet(this.owner, ((NavigableMap) this.backingMap).descendingMap());
    }

    @Override
    public final Object floor(Object obj) {
        return ((NavigableMap) this.backingMap).floorKey(obj);
    }

    @Override
    public final NavigableSet headSet(Object obj, boolean inclusive) {
        return new OwnedNavigableSet(this.owner, ((NavigableMap) this.backingMap).headMap(obj, inclusive));
    }

    @Override
    public final Object higher(Object obj) {
        return ((NavigableMap) this.backingMap).higherKey(obj);
    }

    @Override
    public final Object lower(Object obj) {
        return ((NavigableMap) this.backingMap).lowerKey(obj);
    }

    @Override
    public final Object pollFirst() {
        // Removes through the iterator so the key is deleted from the backing map; an empty set
        // returns null rather than throwing, as NavigableSet requires.
        KeyIterator iterator = (KeyIterator) iterator();
        if (!iterator.hasNext()) {
            return null;
        }
        Object next = iterator.next();
        iterator.remove();
        return next;
    }

    @Override
    public final Object pollLast() {
        // Mirrors pollFirst over the descending iterator, so the largest key is returned and
        // removed.
        Iterator descendingIterator = descendingIterator();
        if (!descendingIterator.hasNext()) {
            return null;
        }
        Object next = descendingIterator.next();
        descendingIterator.remove();
        return next;
    }

    @Override
    public final NavigableSet subSet(Object obj, boolean fromInclusive, Object obj2, boolean toInclusive) {
        return new OwnedNavigableSet(this.owner, ((NavigableMap) this.backingMap).subMap(obj, fromInclusive, obj2, toInclusive));
    }

    @Override
    public final NavigableSet tailSet(Object obj, boolean inclusive) {
        return new OwnedNavigableSet(this.owner, ((NavigableMap) this.backingMap).tailMap(obj, inclusive));
    }

    @Override
    public final SortedSet headSet(Object obj) {
        // As in SortedSet, the head bound is exclusive: for keys 1, 2 and 3, headSet(2) gives {1}.
        return headSet(obj, false);
    }

    @Override
    public final SortedSet subSet(Object obj, Object obj2) {
        // The lower bound is inclusive and the upper bound exclusive: for keys 1, 2 and 3,
        // subSet(1, 3) gives {1, 2}.
        return subSet(obj, true, obj2, false);
    }

    @Override
    public final SortedSet tailSet(Object obj) {
        // The tail bound is inclusive: for keys 1, 2 and 3, tailSet(2) gives {2, 3}.
        return tailSet(obj, true);
    }
}
