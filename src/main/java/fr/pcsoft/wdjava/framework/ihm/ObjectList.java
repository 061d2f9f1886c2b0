/*
 * List of untyped items with positional insertion and removal, sorting by a supplied comparator,
 * and clearing.
 */
package fr.pcsoft.wdjava.framework.ihm;

import java.util.Comparator;

public interface ObjectList {
    int size();
    Object get(int i);
    void add(Object item);
    void insert(Object item, int position);
    void insertWithFlag(Object item, int position, boolean flag);
    void sort(Comparator comparator);
    void clear();
    void removeAt(int position);
}
