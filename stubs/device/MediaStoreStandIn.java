// Stand-in: the device's media store (see the class comment).
package device;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the device's media store (a device part that Robolectric lacks): a ContentProvider
 * for the authority "media" serving the pictures found under one folder (by default the external
 * storage directory; each picture's parent folder is its bucket). Queries take the selections the
 * app passes ("col = ?" and "col LIKE ?" joined by AND / OR in parentheses) and a one-column sort;
 * a picture's file serves as its thumbnail; insert creates a picture whose bytes are then written
 * through openOutputStream; delete removes the file.
 */
public class MediaStoreStandIn extends ContentProvider {
    static final String[] COLUMNS = {"_id", "_data", "_display_name", "bucket_id", "bucket_display_name", "date_modified", "mime_type"};
    static final Pattern TOKEN = Pattern.compile("\\(|\\)|\\?|=|[A-Za-z_]+");

    /** The folder served. */
    public File root;
    final Map<String, Long> ids = new HashMap<>();
    public long nextId = 1;

    @Override
    public boolean onCreate() {
        root = Environment.getExternalStorageDirectory();
        return true;
    }

    static String mime(String name) {
        String ext = name.substring(name.lastIndexOf('.') + 1).toLowerCase();
        switch (ext) {
            case "jpg": case "jpeg": return "image/jpeg";
            case "png": case "gif": case "webp": case "heic": case "bmp": return "image/" + ext;
            default: return null;
        }
    }

    /** Every picture under the folder, each keeping the id it first got. */
    synchronized List<Object[]> rows() {
        List<Object[]> rows = new ArrayList<>();
        scan(root, rows);
        return rows;
    }

    void scan(File dir, List<Object[]> rows) {
        File[] files = dir.listFiles();
        if (files == null) return;
        java.util.Arrays.sort(files);
        for (File f : files) {
            if (f.isDirectory()) {
                scan(f, rows);
            } else if (mime(f.getName()) != null) {
                String path = f.getAbsolutePath();
                Long id = ids.get(path);
                if (id == null) ids.put(path, id = nextId++);
                File dirFile = f.getParentFile();
                rows.add(new Object[]{id, path, f.getName(), (long) dirFile.getAbsolutePath().toLowerCase().hashCode(),
                        dirFile.getName(), f.lastModified() / 1000, mime(f.getName())});
            }
        }
    }

    /** The picture id a uri names, or null for the whole collection. */
    static Long id(Uri uri) {
        String last = uri.getLastPathSegment();
        return last != null && last.matches("\\d+") ? Long.valueOf(last) : null;
    }

    File file(Uri uri) {
        Long id = id(uri);
        if (id != null) {
            for (Object[] row : rows()) {
                if (row[0].equals(id)) return new File((String) row[1]);
            }
        }
        return null;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        List<Object[]> rows = rows();
        Long one = id(uri);
        List<Object[]> kept = new ArrayList<>();
        for (Object[] row : rows) {
            if ((one == null || one.equals(row[0])) && (selection == null || new Where(selection, args, row).or())) {
                kept.add(row);
            }
        }
        if (sortOrder != null) {
            // Only the first sort column and an optional DESC are used, whereas the platform
            // provider hands the whole ORDER BY clause to SQLite.
            String[] parts = sortOrder.trim().split("\\s+");
            int col = column(parts[0]);
            int sign = parts.length > 1 && parts[1].equalsIgnoreCase("DESC") ? -1 : 1;
            kept.sort((x, y) -> sign * ((Comparable) x[col]).compareTo(y[col]));
        }
        String[] cols = projection != null ? projection : COLUMNS;
        MatrixCursor cursor = new MatrixCursor(cols);
        for (Object[] row : kept) {
            Object[] out = new Object[cols.length];
            for (int i = 0; i < cols.length; i++) out[i] = row[column(cols[i])];
            cursor.addRow(out);
        }
        return cursor;
    }

    static int column(String name) {
        return java.util.Arrays.asList(COLUMNS).indexOf(name);
    }

    /** Evaluates a selection for one row; arguments are taken in the order of the '?' marks. */
    static final class Where {
        final List<String> tokens = new ArrayList<>();
        final String[] args;
        final Object[] row;
        int pos, arg;

        Where(String selection, String[] args, Object[] row) {
            Matcher m = TOKEN.matcher(selection);
            while (m.find()) tokens.add(m.group());
            this.args = args;
            this.row = row;
        }

        boolean next(String word) {
            if (pos < tokens.size() && tokens.get(pos).equalsIgnoreCase(word)) {
                pos++;
                return true;
            }
            return false;
        }

        boolean or() {
            boolean v = and();
            while (next("OR")) v |= and();
            return v;
        }

        boolean and() {
            boolean v = term();
            while (next("AND")) v &= term();
            return v;
        }

        boolean term() {
            if (next("(")) {
                boolean v = or();
                next(")");
                return v;
            }
            String value = String.valueOf(row[column(tokens.get(pos++))]);
            boolean like = tokens.get(pos++).equalsIgnoreCase("LIKE");
            pos++; // the '?'
            String a = args[arg++];
            if (!like) return value.equals(a);
            StringBuilder re = new StringBuilder();
            for (char c : a.toCharArray()) {
                re.append(c == '%' ? ".*" : c == '_' ? "." : Pattern.quote(String.valueOf(c)));
            }
            return Pattern.compile(re.toString(), Pattern.CASE_INSENSITIVE | Pattern.DOTALL).matcher(value).matches();
        }
    }

    @Override
    public String getType(Uri uri) {
        File f = file(uri);
        return f == null ? null : mime(f.getName());
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        File f = file(uri);
        if (f == null) throw new FileNotFoundException(uri.toString());
        return ParcelFileDescriptor.open(f, ParcelFileDescriptor.parseMode(mode));
    }

    @Override
    public synchronized Uri insert(Uri uri, ContentValues values) {
        // Unlike the platform media store, which gives a clashing display name a unique variant,
        // this insert returns null when the file already exists, and the returned uri is always
        // under the external images collection whatever uri was passed.
        String rel = values.getAsString(MediaStore.MediaColumns.RELATIVE_PATH);
        File f = new File(new File(root, rel == null ? Environment.DIRECTORY_PICTURES : rel), values.getAsString(MediaStore.MediaColumns.DISPLAY_NAME));
        try {
            f.getParentFile().mkdirs();
            if (!f.createNewFile()) return null;
        } catch (IOException e) {
            return null;
        }
        long id = nextId++;
        ids.put(f.getAbsolutePath(), id);
        return ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id);
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        // The selection and its arguments are ignored here, unlike the platform provider. Removing
        // the file is enough because rows are rebuilt from the folder on each call.
        File f = file(uri);
        return f != null && f.delete() ? 1 : 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        // Nothing changes and 0 is returned, whereas the platform media store applies the given
        // values to matching rows, for example clearing IS_PENDING.
        return 0;
    }
}
