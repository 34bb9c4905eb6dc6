package com.pridatix.edit;

/** An effect's id and display name. */
public final class FxEntry {
    /**
     * Effect id and display name. Its place in EFFECTS sets the item index.
     */
    public int id;
    public String name;
}
