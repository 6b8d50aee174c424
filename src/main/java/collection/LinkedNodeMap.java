/*
 * Keeps key-value entries in insertion order in a doubly linked list between head and tail, and
 * finds keys by a linear equals scan. Every iterator is registered in a weakly keyed listener map.
 * remove notifies each listener before unlinking the node, so cursors can step off it while its
 * links are intact. Weak keys let an iterator drop out once nothing else references it. Nodes are
 * immutable, so putIfAbsent keeps an existing value, and addLast appends without looking for the
 * key.
 */
package collection;

import java.util.Iterator;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Ordered associative collection backed by a doubly linked list of nodes.
 * <p>
 * Iterators returned by {@link #iterator} are told about removals, but do not
 * reach entries added after they were created.
 * See {@link #trackedIterator()} for an iterator that also reaches entries
 * added while it is still active.
 */
@SuppressWarnings("ALL")
public class LinkedNodeMap<K, V> implements Iterable<Map.Entry<K, V>> {

    /**
     * Holds one immutable key-value pair plus its list links. hashCode and equals call methods on
     * both key and value, so both must be non-null.
     */
    public static class Node<K, V> implements Map.Entry<K, V> {
        public final K key;
        public final V value;
        public Node<K, V> prev;
        public Node<K, V> next;

        public Node(K key, V value) {
            this.key = key;
            this.value = value;
        }

        @Override
        public K getKey() {
            return key;
        }

        @Override
        public V getValue() {
            return value;
        }

        @Override
        public int hashCode() {
            // Uses the Map.Entry hash formula. For example, key Integer 1 and value "a" give 1 ^
            // 97 = 96.
            return key.hashCode() ^ value.hashCode();
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            // Only another Node can be equal, so a standard Map.Entry with the same key and value
            // compares unequal.
            if (!(o instanceof Node)) {
                return false;
            }
            Node<?, ?> oth = (Node<?, ?>)o;
            return key.equals(oth.key) && value.equals(oth.value);
        }

        /**
         * Unsupported
         */
        @Override
        public V setValue(V object) {
            throw new UnsupportedOperationException("An entry modification is not supported");
        }

        @Override
        public String toString() {
            return key + "=" + value;
        }
    }

    /**
     * Notified about a node before it is unlinked from the map.
     */
    public interface Listener<K, V> {
        void onNodeRemoved(Node<K, V> node);
    }

    /**
     * Moves by reading current.next at each step, so later appends are reached. For example, with
     * A,B and current on B, addLast(C) makes hasNext true again. beforeStart means head has not
     * been returned yet.
     */
    public class ListenerIterator implements Iterator, Listener<K, V> {
        public Node<K, V> current;
        public boolean beforeStart = true;

        @Override
        public void onNodeRemoved(Node<K, V> node) {
            // Runs before unlinking, so current.prev is still valid. Example: with A,B,C and
            // current on B, removing B moves current to A, whose next then becomes C. Removing the
            // head while on it sets beforeStart, so iteration restarts at the new head.
            if (node == current) {
                current = current.prev;
                beforeStart = current == null;
            }
        }

        @Override
        public boolean hasNext() {
            if (beforeStart) {
                return head != null;
            }
            return current != null && current.next != null;
        }

        @Override
        public Object next() {
            if (beforeStart) {
                beforeStart = false;
                current = head;
            } else {
                current = current != null ? current.next : null;
            }
            return current;
        }
    }

    /**
     * Walks a span fixed at creation from start to end inclusive. forwardStep and backStep set the
     * direction.
     */
    public static abstract class NodeIterator<K, V> implements Iterator, Listener<K, V> {

        public Node<K, V> next;
        public Node<K, V> end;

        public NodeIterator(Node<K, V> start, Node<K, V> end) {
            this.end = end;
            this.next = start;
        }

        @Override
        public void onNodeRemoved(Node<K, V> node) {
            // end is adjusted before next, so the advance test sees the updated bound. forwardStep
            // still works on the removed node because it is not yet unlinked. Example: for span
            // A..C with next at A, removing C moves end to B.
            if (end == node && node == next) {
                next = end = null;
            }
            if (end == node) {
                end = backStep(end);
            }
            if (next == node) {
                next = next == end || end == null ? null : forwardStep(next);
            }
        }

        @Override
        public boolean hasNext() {
            return this.next != null;
        }

        @Override
        public Object next() {
            final Node<K, V> cur = this.next;
            // After end is handed out, or once end is null, next becomes null and hasNext turns
            // false.
            this.next = (cur != end && end != null) ? forwardStep(cur) : null;
            return cur;
        }

        public abstract Node<K, V> backStep(Node<K, V> cur);

        public abstract Node<K, V> forwardStep(Node<K, V> cur);
    }

    public static class AscendingIterator<K, V> extends NodeIterator<K, V> {
        public AscendingIterator(Node<K, V> start, Node<K, V> end) {
            super(start, end);
        }

        @Override
        public Node<K, V> backStep(Node<K, V> cur) {
            return cur.prev;
        }

        @Override
        public Node<K, V> forwardStep(Node<K, V> cur) {
            return cur.next;
        }
    }

    /**
     * Mirrors AscendingIterator: forward follows prev, so a span from tail to head yields entries
     * in reverse.
     */
    public static class DescendingIterator<K, V> extends NodeIterator<K, V> {
        public DescendingIterator(Node<K, V> start, Node<K, V> end) {
            super(start, end);
        }

        @Override
        public Node<K, V> backStep(Node<K, V> cur) {
            return cur.next;
        }

        @Override
        public Node<K, V> forwardStep(Node<K, V> cur) {
            return cur.prev;
        }
    }

    /**
     * head and tail are both null exactly when the list is empty, and addLast and remove keep them
     * in step with size.
     */
    public Node<K, V> head;
    public Node<K, V> tail;
    public WeakHashMap<Listener<K, V>, Boolean> listeners = new WeakHashMap<>();
    public int size = 0;

    /**
     * Returns the first node from head whose key equals key, or null. With duplicate keys added
     * through addLast, only the earliest is found.
     */
    public Node<K, V> findNode(K key) {
        Node<K, V> iter = head;
        while (iter != null && !iter.key.equals(key)) {
            iter = iter.next;
        }
        return iter;
    }

    /**
     * An iterator that follows removals and also reaches entries appended after its creation.
     * 
     * @return the tracked iterator
     */
    public ListenerIterator trackedIterator() {
        ListenerIterator iter = new ListenerIterator();
        listeners.put(iter, Boolean.FALSE);
        return iter;
    }

    /**
     * On an empty list, the new node becomes both head and tail.
     */
    public Node<K, V> addLast(K key, V value) {
        final Node<K, V> newNode = new Node<>(key, value);
        size++;
        if (tail == null) {
            head = tail = newNode;
            return tail;
        }
        tail.next = newNode;
        newNode.prev = tail;
        tail = newNode;
        return tail;
    }

    public V putIfAbsent(K key, V value) {
        final Node<K, V> iter = findNode(key);
        if (iter != null) {
            return iter.value;
        }
        addLast(key, value);
        return null;
    }

    public V remove(K key) {
        final Node<K, V> newNode = findNode(key);
        if (newNode == null) {
            return null;
        }
        --size;
        // Listeners are notified before any link changes, so iterators can still read the node's
        // prev and next.
        if (!listeners.isEmpty()) {
            for (Listener<K, V> tracked : listeners.keySet()) {
                tracked.onNodeRemoved(newNode);
            }
        }
        final Node<K, V> prev = newNode.prev;
        if (prev != null) {
            prev.next = newNode.next;
        } else { // The case when we then remove head element
            head = newNode.next;
        }
        final Node<K, V> next = newNode.next;
        if (next != null) {
            next.prev = prev;
        } else { // The case when we then remove tail element
            tail = prev;
        }
        newNode.next = null;
        newNode.prev = null;
        return newNode.value;
    }

    @Override
    public Iterator<Map.Entry<K, V>> iterator() {
        // The span is fixed at the current head and tail. On an empty map both are null, so
        // hasNext is false at once.
        AscendingIterator<K, V> iter = new AscendingIterator<>(this.head,
            this.tail);
        listeners.put(iter, Boolean.FALSE);
        return iter;
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean equals(Object o) {
    	boolean result;

    	if (o == this) {
    		result = true;
    	} else if (!(o instanceof LinkedNodeMap)) {
    		result = false;
    	} else {
    		LinkedNodeMap<K, V> oth = (LinkedNodeMap<K, V>) o;
    		// Entries are compared pairwise in order, so the same pairs stored in a different
    		// order make the maps unequal.
    		if (size != oth.size) {
    			result = false;
    		} else {
    			Iterator<Map.Entry<K, V>> thisIter = this.iterator();
    			Iterator<Map.Entry<K, V>> othIter = oth.iterator();
    			result = true;
    			while (thisIter.hasNext() && othIter.hasNext()) {
    				Map.Entry<K, V> left = thisIter.next();
    				Map.Entry<K, V> right = othIter.next();
					if (left == null && right != null) {
						result = false;
						break;
					} else if (left != null && !left.equals(right)) {
						result = false;
						break;
					}
    			}
    			// Entries left over on either side mean the spans differed in length.
    			if (thisIter.hasNext() || othIter.hasNext()) {
    				result = false;
    			}
    		}
    	}
    	return result;
    }

    @Override
    public int hashCode() {
        // Sums the entry hashes, so order does not change the result, and each call registers a
        // new iterator.
        Iterator<Map.Entry<K, V>> entries = iterator();
        int hash = 0;
        while (entries.hasNext()) {
            hash += entries.next().hashCode();
        }
        return hash;
    }

    @Override
    public String toString() {
        StringBuilder result = new StringBuilder();
        result.append("[");
        Iterator<Map.Entry<K, V>> entries = iterator();
        while (entries.hasNext()) {
            result.append(entries.next().toString());
            // Adds the separator only between entries, giving [a=1, b=2], or [] for an empty map.
            if (entries.hasNext())
                result.append(", ");
        }
        return result.append("]").toString();
    }
}
