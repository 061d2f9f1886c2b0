/*
 * Orders TableauBase rows by several columns in priority order, moving to the next column on a
 * tie; a negative entry sorts its column descending. The position field carries the current column
 * through the recursion and returns to 0 whenever a result is reached.
 */
package fr.pcsoft.wdjava.framework;

import java.util.Comparator;

// Chaque entrée de columns désigne une colonne ; une valeur négative trie cette colonne en ordre décroissant
class MultiColumnComparator implements Comparator {
    private final int[] columns;
    private int position = 0;

    public MultiColumnComparator(int[] columns) {
        this.columns = columns;
    }

    public int compareFrom(Object first, Object second, int column, boolean ascending) {
        int result = 1;
        TableauBase ligne1 = (TableauBase) first;
        TableauBase ligne2 = (TableauBase) second;
        if (ligne1.get(column).opEgal(ligne2.get(column))) {
            if (this.position < this.columns.length - 1) {
                this.position++;
                int nextColumn = this.columns[this.position];
                // E.g. columns {1, -3}: rows equal in column 1 are compared in column 3
                // descending, so a greater first row gives -1; an entry of 0 is always ascending.
                result = compareFrom(first, second, Math.abs(nextColumn), nextColumn >= 0);
            } else {
                this.position = 0;
                result = 0;
            }
        } else {
            this.position = 0;
            if (ligne1.get(column).opSup(ligne2.get(column))) {
                if (!ascending) {
                    result = -1;
                }
            } else if (ascending) {
                result = -1;
            }
        }
        return result;
    }

    @Override // java.util.Comparator
    public int compare(Object first, Object second) {
        int column = this.columns[this.position];
        return compareFrom(first, second, Math.abs(column), column >= 0);
    }
}
