package com.pridatix.edit;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The album model, shared by the gallery and the album list: pictureCount counts the pictures that
 * have a bucket, bucketIds lists the bucket ids in display order, entries maps each bucket id to
 * its name and count, and selectedBucket is the chosen bucket id (null for all pictures).
 */
public final class EntryHolder {
    public static final EntryHolder instance = new EntryHolder();

    public int pictureCount;
    public final ArrayList<String> bucketIds = new ArrayList<>();
    public final HashMap<String, NamedValue> entries = new HashMap<>();
    public String selectedBucket;
}
