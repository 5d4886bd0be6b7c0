/*
 * One entry of a junk category: a file, a folder, or a group of files. A file or folder entry is
 * cleaned when selected; a group holds its files in children with one Boolean a child in
 * childSelections, and cleaning it deletes the selected children only. Every entry starts
 * selected.
 */
package unnamed;

import android.content.Context;

import java.io.File;
import java.util.ArrayList;

public final class JunkItem {

    public String name;
    public File file;
    public long size;
    public boolean selected = true;
    /**
     * Null for a file or folder entry; for a group, its files and whether each is selected.
     */
    public ArrayList<File> children;
    public ArrayList childSelections;

    /**
     * A file or folder entry shown under name.
     */
    public JunkItem(File file, String name) {
        this.file = file;
        this.name = name;
        this.size = sizeOf(file);
    }

    /**
     * A group entry over files, all selected.
     */
    public JunkItem(String name, ArrayList<File> files) {
        this.name = name;
        this.children = files;
        this.childSelections = new ArrayList();
        for (File child : files) {
            this.childSelections.add(true);
            this.size += sizeOf(child);
        }
    }

    /**
     * Deletes what this entry stands for (for a group, the selected children, which then leave
     * the group) and returns the bytes freed. The context may be null.
     */
    public final long clean(Context context) {
        long freed = 0;
        if (children == null) {
            if (selected && file != null) {
                freed = delete(file);
                size -= freed;
            }
            return freed;
        }
        for (int i = children.size() - 1; i >= 0; i--) {
            if ((Boolean) childSelections.get(i)) {
                long childFreed = delete(children.get(i));
                freed += childFreed;
                if (!children.get(i).exists()) {
                    children.remove(i);
                    childSelections.remove(i);
                }
            }
        }
        size -= freed;
        return freed;
    }

    /**
     * Bytes under file: its length, or for a folder its own entry and everything inside.
     */
    public static long sizeOf(File file) {
        long size = file.length();
        File[] list = file.isDirectory() ? file.listFiles() : null;
        if (list != null) {
            for (File child : list) {
                size += sizeOf(child);
            }
        }
        return size;
    }

    /**
     * Deletes file, and a folder with all it holds; returns the bytes that went.
     */
    public static long delete(File file) {
        long freed = 0;
        File[] list = file.isDirectory() ? file.listFiles() : null;
        if (list != null) {
            for (File child : list) {
                freed += delete(child);
            }
        }
        long length = file.length();
        if (file.delete()) {
            freed += length;
        }
        return freed;
    }
}
