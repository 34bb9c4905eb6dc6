package billing;

import com.pridatix.edit.NamedValue;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The album model, shared by the gallery and the album list: b counts the pictures that have a
 * bucket, c lists the bucket ids in display order, entries maps each bucket id to its name and
 * count, and e is the chosen bucket id (null for all pictures).
 */
public final class EntryHolder {
    public static final EntryHolder instance = new EntryHolder();

    public int b;
    public final ArrayList<String> c = new ArrayList<>();
    public final HashMap<String, NamedValue> entries = new HashMap<>();
    public String e;
}
