package com.pridatix.edit;

/** Owner of the album list's touch listener: holds the albums screen. */
public final class AlbumListOwner {
    public final AlbumsActivity activity;

    public AlbumListOwner(AlbumsActivity activity) {
        this.activity = activity;
    }
}
