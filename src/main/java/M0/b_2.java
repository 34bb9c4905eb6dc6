package M0;

import com.pridatix.edit.AlbumsActivity;

/** Owner of the album list's touch listener: holds the albums screen. */
public final class b_2 {
    public final AlbumsActivity r;

    public b_2(AlbumsActivity r) {
        this.r = r;
    }
}
