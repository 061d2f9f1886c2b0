/*
 * Orders two TableauBase rows by the value in one fixed column, using the values' own equality and
 * greater-than tests; equal values give 0, otherwise 1 or -1.
 */
package fr.pcsoft.wdjava.framework;

import java.util.Comparator;

class ColumnComparator implements Comparator {
    private boolean ascending = true;
    private int columnIndex = 0;

    public ColumnComparator(int columnIndex, boolean ascending) {
        this.columnIndex = columnIndex;
        this.ascending = ascending;
    }

    @Override // java.util.Comparator
    public int compare(Object first, Object second) {
        // The default of 1 covers a greater first value in ascending order and a smaller one in
        // descending order; e.g. 5 against 3 returns 1 ascending and -1 descending.
        int result = 1;
        TableauBase ligne1 = (TableauBase) first;
        TableauBase ligne2 = (TableauBase) second;
        if (ligne1.get(this.columnIndex).opEgal(ligne2.get(this.columnIndex))) {
            result = 0;
        } else if (ligne1.get(this.columnIndex).opSup(ligne2.get(this.columnIndex))) {
            if (!this.ascending) {
                result = -1;
            }
        } else if (this.ascending) {
            result = -1;
        }
        return result;
    }
}
