package com.tf.cvcalc.doc;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/** The comments of a sheet, by cell. */
public class CommentTable implements java.io.Serializable {
    /** The comments by cell, under the key of the sheet's cell table. */
    final Map<Integer, Comment> comments = new HashMap<>();

    private static int key(int row, int col) {
        return row * (SheetBounds.MAX_COLUMN + 1) + col;
    }

    /** @return the cells that have comments, as row * 256 + column */
    public java.util.Set<Integer> getCells() {
        return comments.keySet();
    }

    /** @return the comment of the cell, or null */
    public Comment getComment(int row, int col) {
        return comments.get(key(row, col));
    }

    /** Gives the cell a comment with the text, or, for null, takes its comment away. */
    public void setComment(int row, int col, String text) {
        if (text == null) {
            comments.remove(key(row, col));
        } else {
            comments.computeIfAbsent(key(row, col), k -> new Comment(text)).setText(text);
        }
    }

    /** @return the comments of the cells in the range */
    public Iterator<Comment> findComments(CellRect range) {
        return comments.entrySet().stream().filter(e -> inside(range, e.getKey())).map(Map.Entry::getValue).iterator();
    }

    /** Takes the comments of the cells in the range away. */
    public void removeComments(CellRect range) {
        comments.keySet().removeIf(k -> inside(range, k));
    }

    private static boolean inside(CellRect range, int key) {
        return range.contains(key / (SheetBounds.MAX_COLUMN + 1), key % (SheetBounds.MAX_COLUMN + 1));
    }
}
