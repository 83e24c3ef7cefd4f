package com.mivorio.dev658979.app760196;

import java.util.Arrays;

/**
 * <p>
 * Stores a fixed-capacity sequence of {@link Element Elements}.
 * </p>
 */
public final class ElementArray implements ElementStore {
    /**
     * One past the highest index ever set to a non-null element; setting an element back to null
     * never shrinks it.
     */
    private int size;
    private int capacity;
    /**
     * Allocated on the first in-range set, so get must cope with null until then.
     */
    private Element[] elements;

    /**
     * Constructs a structure with the default capacity (10).
     */
    public ElementArray() {
        this(10);
    }

    /**
     * Constructs a structure with the specified capacity.
     *
     * @param capacity maximum number of elements
     */
    public ElementArray(int capacity) {
        // Unchecked: with zero or negative capacity every set is ignored.
        this.capacity = capacity;
    }

    /**
     * Gets the element at the specified index
     *
     * @param index index of the element
     * @return element at the specified index; {@code null} if no element has been specified
     */
    @Override
    public final Element get(int index) {
        if(index < 0 || index >= size || elements == null)
            return null;
        else
            return elements[index];
    }

    /**
     * Sets the element at the specified index.
     *
     * @param index   index of the element
     * @param element element to set
     */
    @Override
    public final void set(int index, Element element) {
        // Out-of-range writes are dropped without error; with capacity 10, set(10, e) changes
        // nothing.
        if(index < 0 || index >= capacity)
            return;
        else {
            if (elements == null)
                elements = new Element[capacity];

            elements[index] = element;
            // Gaps read back as null: set(4, e) on an empty array makes size 5, with indexes 0 to
            // 3 null.
            if(element != null && index >= size)
                size = index + 1;
        }
    }

    /**
     * Returns true if the two objects are equal to one another. Two objects are considered
     * equal if they have the same type and all of their contents are the same.
     *
     * @param other the object to compare to
     * @return true if the two objects are equal
     */
    @Override
    public final boolean equals(Object other) {
        if(other == this)
            return true;
        else if(other == null)
            return false;
        else if(!getClass().equals(other.getClass()))
            return false;
        ElementArray compare = (ElementArray)other;
        // Only the elements below size count, so capacity and an unwritten array make no difference.
        if(!Equality.isEqual(size, compare.size) || !Arrays.equals(contents(), compare.contents()))
            return false;
        return true;
    }

    /**
     * Returns the hash code for this object. The hash code is computed from the object's content.
     *
     * @return the hash code
     */
    @Override
    public final int hashCode() {
        int hash = 23;
        hash = HashUtil.hash(hash, size);
        hash = HashUtil.hash(hash, contents());
        return hash;
    }

    private Element[] contents() {
        return size == 0 ? new Element[0] : Arrays.copyOf(elements, size);
    }

    /**
     * Returns a String representation of this object.
     *
     * @return string representation of this object
     */
    @Override
    public final String toString() {
        String result = getClass().getName() + "{";
        // Only indexes below size are listed, e.g. "{0:null, 1:x}" after set(1, x).
        for(int i = 0; i < size; i++) {
            if(i > 0)
                result += ", ";
            if(elements[i] == null)
                result += i + ":null";
            else
                result += i + ":" + elements[i].toString();
        }
        return result + "}";
    }
}
