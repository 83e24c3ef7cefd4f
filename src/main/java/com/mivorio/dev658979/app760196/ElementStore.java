/*
 * Index-based get and set of Element values, implemented by ElementArray.
 */
package com.mivorio.dev658979.app760196;

public interface ElementStore {
    public Element get(int index);

    public void set(int index, Element element);
}
