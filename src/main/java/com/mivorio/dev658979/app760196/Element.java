package com.mivorio.dev658979.app760196;

/**
 * An item held by an ElementStore.
 */
public class Element {
}
