package com.pridatix.edit;

import java.util.Comparator;

// Orders keys by the label of the entry each key maps to, ignoring case
public final class CaseInsensitiveKeyComparator implements Comparator {
    public final EntryHolder holder;

    public CaseInsensitiveKeyComparator(EntryHolder holder) {
        this.holder = holder;
    }

    @Override // java.util.Comparator
    public final int compare(Object firstObj, Object secondObj) {
        String first = (String) firstObj;
        String second = (String) secondObj;
        return this.holder.entries.get(first).label.compareToIgnoreCase(this.holder.entries.get(second).label);
    }
}
