/*
 * Maps int keys to objects through two parallel arrays, with keys sorted ascending in the first
 * size slots, so lookups use binary search and index order is key order. A slot whose value is
 * TOMBSTONE counts as absent, and garbageCollect squeezes such slots out when
 * needsGarbageCollection is set. size, keyAt and valueAt compact first, while get and put search
 * the uncompacted arrays.
 */
package util.sparse;

public class IntObjectMap<E> implements Cloneable {
    public static final Object TOMBSTONE = new Object();
    public boolean needsGarbageCollection = false;
    public int[] keys;
    public int size;
    public Object[] values;

    public IntObjectMap() {
        int initialCapacity = SparseArrayHelpers.idealArraySize(10);
        this.keys = new int[initialCapacity];
        this.values = new Object[initialCapacity];
    }

    /**
     * A key that is found is overwritten in place, which also revives a TOMBSTONE slot. Otherwise
     * ~i is the insertion index, and a TOMBSTONE there is reused without shifting because the new
     * key still falls between its neighbors.
     */
    public void put(int key, E value) {
        int i = SparseArrayHelpers.binarySearch(this.keys, this.size, key);
        if (i >= 0) {
            this.values[i] = value;
        } else {
            i = ~i;
            if (i < this.size && this.values[i] == TOMBSTONE) {
                this.keys[i] = key;
                this.values[i] = value;
            } else {
                // Compacting a full array may free room without growing it, but it moves entries,
                // so the insertion index must be searched again.
                if (this.needsGarbageCollection && this.size >= this.keys.length) {
                    garbageCollect();
                    i = ~SparseArrayHelpers.binarySearch(this.keys, this.size, key);
                }

                if (this.size >= this.keys.length) {
                    int n = SparseArrayHelpers.idealArraySize(this.size + 1);
                    int[] nkeys = new int[n];
                    Object[] nvalues = new Object[n];
                    System.arraycopy(this.keys, 0, nkeys, 0, this.keys.length);
                    System.arraycopy(this.values, 0, nvalues, 0, this.values.length);
                    this.keys = nkeys;
                    this.values = nvalues;
                }

                // Shifts the tail one place to the right to open slot i; when i == size (an
                // append) nothing moves.
                if (this.size - i != 0) {
                    System.arraycopy(this.keys, i, this.keys, i + 1, this.size - i);
                    System.arraycopy(this.values, i, this.values, i + 1, this.size - i);
                }

                this.keys[i] = key;
                this.values[i] = value;
                ++this.size;
            }
        }
    }

    /**
     * A key larger than the last stored key is appended with no search or shift. A key that is
     * equal or smaller goes through put, so a duplicate replaces the old entry instead of
     * repeating it.
     */
    public void insert(int key, E value) {
        // Keys that do not go after the last one need a sorted insert
        if (this.size != 0 && key <= this.keys[this.size - 1]) {
            put(key, value);
            return;
        }

        if (this.needsGarbageCollection && this.size >= this.keys.length) {
            garbageCollect();
        }

        int pos = this.size;
        if (pos >= this.keys.length) {
            int n = SparseArrayHelpers.idealArraySize(pos + 1);
            int[] nkeys = new int[n];
            Object[] nvalues = new Object[n];
            System.arraycopy(this.keys, 0, nkeys, 0, this.keys.length);
            System.arraycopy(this.values, 0, nvalues, 0, this.values.length);
            this.keys = nkeys;
            this.values = nvalues;
        }

        this.keys[pos] = key;
        this.values[pos] = value;
        this.size = pos + 1;
    }

    /**
     * Compacting first makes the count exclude TOMBSTONE slots. keyAt and valueAt do the same, so
     * any index from 0 to size() - 1 names a live entry.
     */
    public int size() {
        if (this.needsGarbageCollection) {
            this.garbageCollect();
        }

        return this.size;
    }

    public int keyAt(int index) {
        if (this.needsGarbageCollection) {
            this.garbageCollect();
        }

        return this.keys[index];
    }

    public E valueAt(int index) {
        if (this.needsGarbageCollection) {
            this.garbageCollect();
        }

        return (E) this.values[index];
    }

    public E get(int key) {
        return this.getValueOr(key, (E) null);
    }

    /**
     * The search runs without compacting. A key whose slot holds TOMBSTONE is still found, but it
     * is reported as missing and the fallback is returned.
     */
    public E getValueOr(int key, E valueIfKeyNotFound) {
        int i = SparseArrayHelpers.binarySearch(this.keys, this.size, key);
        Object value;
        if (i >= 0 && ((value = this.values[i]) != TOMBSTONE)) {
            return (E) value;
        } else {
            return valueIfKeyNotFound;
        }
    }

    /**
     * Moves live entries down over TOMBSTONE slots in their original order, so the keys stay
     * sorted. For example, keys 1,2,3 with values a, TOMBSTONE, c become keys 1,3 with values a, c
     * and size 2.
     */
    public final void garbageCollect() {
            int n = this.size;
            int o = 0;
            int[] keys = this.keys;
            Object[] values = this.values;

            for(int i = 0; i < n; ++i) {
                Object val = values[i];
                if (val != TOMBSTONE) {
                    if (i != o) {
                        keys[o] = keys[i];
                        values[o] = val;
                        values[i] = null;
                    }

                    ++o;
                }
            }

            this.needsGarbageCollection = false;
            this.size = o;
        }


    /**
     * Copies both arrays so the clone's structure changes independently, but the value objects
     * themselves are shared.
     */
    @Override
    public IntObjectMap<E> clone() {
        IntObjectMap clone = null;

        try {
            clone = (IntObjectMap) super.clone();
            clone.keys = (int[]) ((int[]) this.keys.clone());
            clone.values = (Object[]) ((Object[]) this.values.clone());
            return clone;
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * size() compacts first, so the loop's reads of this.size see the live count. A value that is
     * this map prints as "(this Map)" to avoid endless recursion.
     */
    @Override
    public String toString() {
        if (this.size() <= 0) {
            return "{}";
        } else {
            StringBuilder buffer = new StringBuilder(this.size * 28);
            buffer.append('{');

            for (int i = 0; i < this.size; ++i) {
                if (i > 0) {
                    buffer.append(", ");
                }

                int key = this.keyAt(i);
                buffer.append(key);
                buffer.append('=');
                Object value = this.valueAt(i);
                if (value != this) {
                    buffer.append(value);
                } else {
                    buffer.append("(this Map)");
                }
            }

            buffer.append('}');
            return buffer.toString();
        }
    }

}
