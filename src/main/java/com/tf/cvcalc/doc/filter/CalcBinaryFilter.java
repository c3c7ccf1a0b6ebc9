/*
 * Saves a book to a binary file and loads such a file into an existing book. The stream has two
 * sections. The first is written with DataOutputStream: header, styles, names and sheets, with
 * shapes and page setup. The second is a Java serialization stream on the same bytes, carrying the
 * pivot tables and then each sheet's extras. Every read method consumes fields in exactly the
 * order its write counterpart emits them, so a change on one side must be matched on the other.
 * Reading inserts sheets from a chosen index, remaps style indices into the target book's
 * StyleTable and turns formula text back into formula bytes.
 */
package com.tf.cvcalc.doc.filter;

import com.tf.calc.doc.AutoFilter;
import com.tf.calc.doc.Book;
import com.tf.calc.doc.CalcChart;
import com.tf.calc.doc.CalcSheet;
import com.tf.calc.doc.ConditionalRule;
import com.tf.calc.doc.PageSetup;
import com.tf.calc.doc.formula.FormulaParser;
import com.tf.calc.doc.pivot.PivotCache;
import com.tf.calc.doc.pivot.PivotTable;
import com.tf.cvcalc.base.format.CellFormat;
import com.tf.cvcalc.base.format.FontFormat;
import com.tf.cvcalc.base.format.FormatManager;
import com.tf.cvcalc.doc.Cell;
import com.tf.cvcalc.doc.CellRect;
import com.tf.cvcalc.doc.ColumnEntry;
import com.tf.cvcalc.doc.ColumnInfo;
import com.tf.cvcalc.doc.CommentTable;
import com.tf.cvcalc.doc.EmbeddedObjectShape;
import com.tf.cvcalc.doc.Hyperlink;
import com.tf.cvcalc.doc.Protection;
import com.tf.cvcalc.doc.RangeList;
import com.tf.cvcalc.doc.RowInfo;
import com.tf.cvcalc.doc.SheetBounds;
import com.tf.cvcalc.doc.StyleTable;
import com.tf.cvcalc.doc.formula.FormulaParseException;
import com.tf.drawing.ShapeBase;
import com.tf.drawing.ShapeGroup;
import com.tf.drawing.TextBoxShape;
import com.tf.drawing.util.ShapeTypeUtil;

import java.awt.Color;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.imageio.ImageIO;

/**
 * The program's own book format, .cbf, filter id 0. Written with a DataOutputStream: "CBF", the
 * version, the active sheet, the style table (each format field by field, its number format by
 * code), the book's defined names, then each sheet: name, hidden and selected flags, tab colour,
 * zoom, standard column width, the columns and rows that have a size or a hidden flag, merged
 * regions and cells (row, column, style index, then a number, a text, a truth value or a
 * formula's text, an array formula's without its braces and with the cells it was entered
 * over), then its
 * shapes: kind, a group's shapes or a chart's range and title, the state, a picture as PNG;
 * last its page setup. Last come, serialized, the pivot tables, each with its sheet's index and
 * its cache, and a null; then for each sheet its comments, hyperlinks by cell, protection,
 * conditional formats, outline groups of rows and of columns, AutoFilter, print area, manual
 * breaks of rows and of columns and background picture as PNG.
 * Formulas are parsed again when read.
 */
public class CalcBinaryFilter implements Filter {
    /**
     * read rejects any file whose version differs, so changing this value makes files written with
     * the old value unreadable.
     */
    private static final int VERSION = 4;

    /**
     * Cell maps key a cell as row * W + column, and this class decodes the key with / and %. For
     * example, key 513 gives row 513 / 256 = 2 and column 513 % 256 = 1.
     */
    private static final int W = SheetBounds.MAX_COLUMN + 1;

    /**
     * These are the tag bytes written before each cell's value. readSheet treats any tag other
     * than EMPTY, NUMBER, BOOLEAN and TEXT as a formula, and ARRAY_FORMULA additionally reads the
     * four ints of the array range.
     */
    private static final byte EMPTY = 0, NUMBER = 1, TEXT = 2, BOOLEAN = 3, FORMULA = 4, ARRAY_FORMULA = 5;

    public void write(FilterOptions options, File out) throws IOException {
        Book book = (Book) options.getDocument();
        // Closing the DataOutputStream at the end of the try also flushes and closes the buffered
        // file stream beneath it.
        try (DataOutputStream o = new DataOutputStream(new BufferedOutputStream(new FileOutputStream(out)))) {
            // writeBytes keeps only the low byte of each char, so exactly three bytes are written;
            // read matches them with a three-byte readFully decoded as ISO-8859-1.
            o.writeBytes("CBF");
            o.writeInt(VERSION);
            o.writeInt(book.getActiveSheetIndex());
            StyleTable styles = book.getStyleTable();
            o.writeInt(styles.getStyleCount());
            // A format's position in this list is the style index that the cells of this file
            // store. read rebuilds the same positions to map each one to an index in the target
            // book.
            for (short i = 0; i < styles.getStyleCount(); i++) {
                writeFormat(o, styles.getStyle(i), book.getFormatManager());
            }
            // Each defined name is written as a key and value pair of UTF strings, preceded by the
            // count. read puts the pairs into the target book's names, so an existing name with
            // the same key is replaced.
            o.writeInt(book.getNames().size());
            for (Map.Entry<String, String> e : book.getNames().entrySet()) {
                o.writeUTF(e.getKey());
                o.writeUTF(e.getValue());
            }
            o.writeInt(book.getSheetCount());
            for (int i = 0; i < book.getSheetCount(); i++) {
                writeSheet(o, book.getCalcSheet(i));
            }
            // The ObjectOutputStream writes its stream header when it is constructed, here just
            // after the last sheet. read builds its ObjectInputStream only after consuming all
            // sheets, so both ends start at the same position.
            ObjectOutputStream tables = new ObjectOutputStream(o);
            for (int i = 0; i < book.getSheetCount(); i++) {
                for (PivotTable t : book.getCalcSheet(i).getPivotTables().getTables()) {
                    // Each pivot table travels as a triple of sheet index, table and cache. Java
                    // serialization writes an object already sent in this stream as a
                    // back-reference, so a cache shared by two tables is read back as one object.
                    tables.writeObject(new Object[] { i, t, t.getCache() });
                }
            }
            // The null marks the end of the pivot list; read loops until it meets it.
            tables.writeObject(null);
            // One extras array is written per sheet, in sheet order; read takes them back by the
            // sheet count it read earlier.
            for (int i = 0; i < book.getSheetCount(); i++) {
                tables.writeObject(extras(book.getCalcSheet(i)));
            }
            // The flush pushes out the block data the ObjectOutputStream still buffers; closing
            // the outer stream alone would not write it.
            tables.flush();
        }
    }

    /**
     * Reads the sheets of the book in file into book from index at on; a name the book has
     * already gets a copy number, as in "Sheet1 (2)". The book is not recalculated.
     *
     * @return the index of the active sheet of the file
     * @throws IOException when the file cannot be read or is no book of this format
     */
    public int read(File file, Book book, int at) throws IOException {
        // If this method throws, the sheets, names and styles added so far stay in the book.
        try (DataInputStream in = new DataInputStream(new BufferedInputStream(new FileInputStream(file)))) {
            byte[] magic = new byte[3];
            in.readFully(magic);
            // The magic bytes and the version are checked before anything is added to the book.
            if (!new String(magic, "ISO-8859-1").equals("CBF") || in.readInt() != VERSION) {
                throw new IOException(file + " is not a book");
            }
            // This is the file's own active sheet index. It is returned without adding at, and the
            // book's active sheet is not changed here.
            int active = in.readInt();
            // This array maps a file style index to a book style index. indexOf reuses a format
            // that List.indexOf finds in the table and appends any other, so the book's table can
            // grow.
            short[] styles = new short[in.readInt()];
            for (int i = 0; i < styles.length; i++) {
                styles[i] = book.getStyleTable().indexOf(readFormat(in, book.getFormatManager()));
            }
            for (int n = in.readInt(); n > 0; n--) {
                book.getNames().put(in.readUTF(), in.readUTF());
            }
            int count = in.readInt();
            for (int i = 0; i < count; i++) {
                // writeSheet emits the name first, so it is read here, before readSheet. The clash
                // test runs before insertion, so the name is checked against the sheets already in
                // the book.
                String name = in.readUTF();
                readSheet(in, book.insertSheet(at + i, book.hasSheetNamed(name) ? book.copyName(name) : name), styles,
                        book.getFormulaEngine().getParser());
            }
            // This reads the serialization header that write emitted after the sheets.
            ObjectInputStream tables = new ObjectInputStream(in);
            for (Object[] t; (t = (Object[]) tables.readObject()) != null;) {
                ((PivotTable) t[1]).place(book.getCalcSheet(at + (Integer) t[0]), (PivotCache) t[2]);
                // The contains check registers a cache once even when several tables of the file
                // share it.
                if (!book.getPivotCaches().contains(t[2])) {
                    book.getPivotCaches().add((PivotCache) t[2]);
                }
            }
            // Extras are applied to the same inserted sheets, offset by at, in the order write
            // emitted them.
            for (int i = 0; i < count; i++) {
                readExtras(book.getCalcSheet(at + i), (Object[]) tables.readObject());
            }
            return active;
        } catch (RuntimeException | FormulaParseException | ClassNotFoundException e) {
            throw new IOException(e);
        }
    }

    /** @return what the sheet holds beside its cells, shapes and page setup, as the class comment lists it */
    private static Object[] extras(CalcSheet s) throws IOException {
        // Hyperlinks are gathered by walking the keys of the cell map, decoding each to a row and
        // column, and keeping the key for readExtras to decode again.
        Map<Integer, Hyperlink> links = new HashMap<>();
        s.getCellMap().forEach((k, c) -> {
            Hyperlink link = s.getHyperlink(k / W, k % W);
            if (link != null) {
                links.put(k, link);
            }
        });
        // The background is stored as PNG bytes; an empty array stands for no background, and
        // readExtras turns length 0 back into null.
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        if (s.getBackground() != null) {
            ImageIO.write(s.getBackground(), "png", png);
        }
        // readExtras reads this array by position 0 to 10, so entries must not be reordered.
        // Conditional rules are copied into an ArrayList before being serialized.
        return new Object[] {s.getComments(), links, s.getProtection(), new ArrayList<>(s.getConditionalRules()),
            s.getOutline().getGroups(true), s.getOutline().getGroups(false), s.getAutoFilter(), s.getPrintArea(),
            s.getManualBreaks(true), s.getManualBreaks(false), png.toByteArray()};
    }

    /**
     * The casts below rely on the element types that extras put at each position.
     */
    @SuppressWarnings("unchecked")
    private static void readExtras(CalcSheet s, Object[] o) throws IOException {
        // Comments, protection, AutoFilter and print area replace the sheet's values, while
        // conditional rules and breaks are added to what the sheet already holds.
        s.setComments((CommentTable) o[0]);
        ((Map<Integer, Hyperlink>) o[1]).forEach((k, link) -> s.setHyperlink(k / W, k % W, link));
        s.setProtection((Protection) o[2]);
        s.getConditionalRules().addAll((List<ConditionalRule>) o[3]);
        // Position 4 holds the groups taken with true and position 5 those taken with false, so i
        // == 0 passes true. Each group passes its elements 1 and 2 to group.
        for (int i = 0; i < 2; i++) {
            for (int[] group : (List<int[]>) o[4 + i]) {
                s.getOutline().group(i == 0, group[1], group[2]);
            }
        }
        s.setAutoFilter((AutoFilter) o[6]);
        s.setPrintArea((RangeList) o[7]);
        s.getManualBreaks(true).addAll((Set<Integer>) o[8]);
        s.getManualBreaks(false).addAll((Set<Integer>) o[9]);
        byte[] png = (byte[]) o[10];
        // An empty byte array means the sheet had no background.
        s.setBackground(png.length == 0 ? null : ImageIO.read(new ByteArrayInputStream(png)));
    }

    /**
     * The number format is stored by its code string, not its index, because the index belongs to
     * the writing book's FormatManager. readFormat asks its own manager for the matching index.
     */
    private static void writeFormat(DataOutputStream o, CellFormat f, FormatManager formats) throws IOException {
        o.writeUTF(formats.getFormatCode(f.getFormatIndex()));
        FontFormat font = f.getFont();
        o.writeUTF(font.getName());
        o.writeShort(font.getSize());
        o.writeByte(font.getFamily());
        o.writeBoolean(font.isItalic());
        o.writeBoolean(font.isBold());
        o.writeByte(font.getUnderline());
        o.writeByte(font.getCharSet());
        o.writeShort(font.getEgp());
        o.writeShort(font.getCharWidth());
        o.writeBoolean(font.isStrikeout());
        o.writeByte(font.getScript());
        writeColor(o, f.getFontColor());
        writeColor(o, f.getFillColor());
        o.writeByte(f.getBorder());
        o.writeInt(f.getAlignment());
        o.writeInt(f.getIndent());
        o.writeInt(f.getDirection());
    }

    private static CellFormat readFormat(DataInputStream in, FormatManager formats) throws IOException {
        CellFormat f = new CellFormat();
        f.setFormatIndex(formats.getFormatIndex(in.readUTF()));
        // Java evaluates constructor arguments left to right, so the reads happen in the order
        // writeFormat wrote name, size, family, italic, bold, underline, charset, egp and char
        // width.
        FontFormat font = new FontFormat(in.readUTF(), in.readShort(), in.readByte(), in.readBoolean(),
                in.readBoolean(), in.readByte(), in.readByte(), in.readShort(), in.readShort());
        font.setStrikeout(in.readBoolean());
        font.setScript(in.readByte());
        f.setFont(font);
        f.setFontColor(readColor(in));
        f.setFillColor(readColor(in));
        f.setBorder(in.readByte());
        f.setAlignment(in.readInt());
        f.setIndent(in.readInt());
        f.setDirection(in.readInt());
        return f;
    }

    /**
     * A presence flag comes first, and the int follows only for a non-null colour.
     */
    private static void writeColor(DataOutputStream o, Color c) throws IOException {
        o.writeBoolean(c != null);
        if (c != null) {
            o.writeInt(c.getRGB());
        }
    }

    private static Color readColor(DataInputStream in) throws IOException {
        // The true flag keeps the alpha byte that getRGB put in the top 8 bits.
        return in.readBoolean() ? new Color(in.readInt(), true) : null;
    }

    private static void writeSheet(DataOutputStream o, CalcSheet sheet) throws IOException {
        o.writeUTF(sheet.getName());
        o.writeBoolean(sheet.isHidden());
        o.writeBoolean(sheet.isSelected());
        writeColor(o, sheet.getTabColor());
        o.writeFloat(sheet.getZoom());
        o.writeShort(sheet.getColumnTable().getStandardWidth());
        o.writeInt(sheet.getColumnTable().getEntries().size());
        for (Map.Entry<Integer, ColumnInfo> e : sheet.getColumnTable().getEntries().entrySet()) {
            o.writeInt(e.getKey());
            o.writeShort(e.getValue().getWidth());
            o.writeBoolean(e.getValue().isHidden());
        }
        o.writeInt(sheet.getRowMap().size());
        for (Map.Entry<Integer, RowInfo> e : sheet.getRowMap().entrySet()) {
            o.writeInt(e.getKey());
            o.writeShort(e.getValue().getHeight());
            o.writeBoolean(e.getValue().isHidden());
        }
        o.writeInt(sheet.getMergeTable().getRegions().size());
        for (CellRect r : sheet.getMergeTable().getRegions()) {
            o.writeInt(r.getFirstRow());
            o.writeInt(r.getFirstColumn());
            o.writeInt(r.getLastRow());
            o.writeInt(r.getLastColumn());
        }
        // The cell count is written first; each cell then writes row, column, style index, a tag
        // byte and the value.
        o.writeInt(sheet.getCellMap().size());
        for (Map.Entry<Integer, Cell> e : sheet.getCellMap().entrySet()) {
            int row = e.getKey() / W;
            int col = e.getKey() % W;
            Cell c = e.getValue();
            o.writeInt(row);
            o.writeInt(col);
            o.writeShort(c.getStyleIndex());
            Object v = c.getValue();
            // The formula test comes before the value tests, so a formula cell stores only its
            // text and never its computed value.
            if (c.isFormula()) {
                String text = sheet.getEditText(row, col);
                o.writeByte(c.isArrayFormula() ? ARRAY_FORMULA : FORMULA);
                // For an array formula the first and last characters of the edit text are dropped.
                // For example, "{=A1:B2*2}" is written as "=A1:B2*2".
                o.writeUTF(c.isArrayFormula() ? text.substring(1, text.length() - 1) : text);
                if (c.isArrayFormula()) {
                    CellRect a = c.getArrayRange();
                    o.writeInt(a.getFirstRow());
                    o.writeInt(a.getFirstColumn());
                    o.writeInt(a.getLastRow());
                    o.writeInt(a.getLastColumn());
                }
            } else if (v instanceof Double) {
                o.writeByte(NUMBER);
                o.writeDouble((Double) v);
            } else if (v instanceof Boolean) {
                o.writeByte(BOOLEAN);
                o.writeBoolean((Boolean) v);
            } else if (v != null) {
                o.writeByte(TEXT);
                o.writeUTF(v.toString());
            } else {
                o.writeByte(EMPTY);
            }
        }
        writeShapes(o, sheet.getShapeList());
        // The page setup is written after the shapes, and readSheet reads it in this order.
        PageSetup p = sheet.getPageSetup();
        o.writeInt(p.paper());
        o.writeBoolean(p.landscape());
        o.writeDouble(p.margin());
        o.writeInt(p.scale());
        o.writeUTF(p.header());
        o.writeUTF(p.footer());
    }

    private static void writeShapes(DataOutputStream o, List<ShapeBase> shapes) throws IOException {
        o.writeInt(shapes.size());
        for (ShapeBase s : shapes) {
            o.writeInt(s.getShapeType());
            // A group writes only its type and its children, and continue skips the state.
            // readShapes recognises a group by ShapeTypeUtil.GROUP, so a ShapeGroup's getShapeType
            // must return that id.
            if (s instanceof ShapeGroup) {
                writeShapes(o, ((ShapeGroup) s).getChildren());
                continue;
            } else if (s instanceof EmbeddedObjectShape) {
                // An embedded object is cast to CalcChart. Only the data range's sheet reference,
                // its first range and the title text are kept.
                CalcChart chart = (CalcChart) ((EmbeddedObjectShape) s).getEmbeddedObject();
                CellRect r = chart.getDataRange().getFirstRange();
                for (int n : new int[] {chart.getDataRange().getSheetRef(), r.getFirstRow(), r.getFirstColumn(),
                    r.getLastRow(), r.getLastColumn()}) {
                    o.writeInt(n);
                }
                o.writeUTF(chart.getTitle().getText());
            }
            // The state list holds, by position: 0 the bounds, 1 to 3 colours, 4 a float, 5 a
            // string, 6 an int, 7 to 9 flags, 10 a picture or null, and 11 a rectangle that is
            // written only with a picture.
            List<Object> st = s.getState();
            writeRect(o, (Rectangle2D) st.get(0));
            for (int i = 1; i < 4; i++) {
                writeColor(o, (Color) st.get(i));
            }
            o.writeFloat((Float) st.get(4));
            o.writeUTF((String) st.get(5));
            o.writeInt((Integer) st.get(6));
            for (int i = 7; i < 10; i++) {
                o.writeBoolean((Boolean) st.get(i));
            }
            o.writeBoolean(st.get(10) != null);
            if (st.get(10) != null) {
                ByteArrayOutputStream png = new ByteArrayOutputStream();
                ImageIO.write((BufferedImage) st.get(10), "png", png);
                // The PNG length prefix lets readShapes take exactly that many bytes with
                // readNBytes before reading the rectangle that follows.
                o.writeInt(png.size());
                png.writeTo(o);
                writeRect(o, (Rectangle2D) st.get(11));
            }
        }
    }

    private static void writeRect(DataOutputStream o, Rectangle2D r) throws IOException {
        for (double d : new double[] {r.getX(), r.getY(), r.getWidth(), r.getHeight()}) {
            o.writeDouble(d);
        }
    }

    private static Rectangle2D.Double readRect(DataInputStream in) throws IOException {
        return new Rectangle2D.Double(in.readDouble(), in.readDouble(), in.readDouble(), in.readDouble());
    }

    private static void readShapes(DataInputStream in, List<ShapeBase> shapes) throws IOException {
        for (int n = in.readInt(); n > 0; n--) {
            // The type is read before anything else; it picks the class to build and decides
            // whether chart fields or children come next.
            int type = in.readInt();
            ShapeBase s;
            if (type == ShapeTypeUtil.GROUP) {
                s = new ShapeGroup();
                readShapes(in, ((ShapeGroup) s).getChildren());
                shapes.add(s);
                continue;
            } else if (type == ShapeTypeUtil.EMBEDDED) {
                RangeList range = new RangeList();
                range.setSheetRef(in.readInt());
                range.addRange(new CellRect(in.readInt(), in.readInt(), in.readInt(), in.readInt()));
                CalcChart chart = new CalcChart(range);
                chart.getTitle().setText(in.readUTF());
                s = new EmbeddedObjectShape(chart);
            } else {
                // Any type other than group, embedded object and text box becomes a plain
                // ShapeBase of that type.
                s = type == ShapeTypeUtil.TEXT_BOX ? new TextBoxShape() : new ShapeBase(type);
            }
            List<Object> st = new ArrayList<>();
            st.add(readRect(in));
            for (int i = 1; i < 4; i++) {
                st.add(readColor(in));
            }
            st.add(in.readFloat());
            st.add(in.readUTF());
            st.add(in.readInt());
            for (int i = 7; i < 10; i++) {
                st.add(in.readBoolean());
            }
            boolean picture = in.readBoolean();
            st.add(picture ? ImageIO.read(new ByteArrayInputStream(in.readNBytes(in.readInt()))) : null);
            // Without a picture the file holds no rectangle for position 11, so a unit rectangle
            // is filled in to keep the list at 12 entries.
            st.add(picture ? readRect(in) : new Rectangle2D.Double(0, 0, 1, 1));
            s.setState(st);
            shapes.add(s);
        }
    }

    private static void readSheet(DataInputStream in, CalcSheet sheet, short[] styles, FormulaParser parser)
            throws IOException, FormulaParseException {
        sheet.setHidden(in.readBoolean());
        sheet.setSelected(in.readBoolean());
        sheet.setTabColor(readColor(in));
        sheet.setZoom(in.readFloat());
        sheet.getColumnTable().setStandardWidth(in.readShort());
        for (int n = in.readInt(); n > 0; n--) {
            // Column and row entries are created on demand, so a sheet that already has an entry
            // gets its width or height and hidden flag overwritten.
            ColumnEntry c = sheet.getColumnTable().getOrCreateEntry(in.readInt());
            c.setWidth(in.readShort());
            c.markHidden(in.readBoolean());
        }
        for (int n = in.readInt(); n > 0; n--) {
            RowInfo r = sheet.getOrCreateRowInfo(in.readInt());
            r.setHeight(in.readShort());
            r.setHidden(in.readBoolean());
        }
        for (int n = in.readInt(); n > 0; n--) {
            sheet.getMergeTable().add(new CellRect(in.readInt(), in.readInt(), in.readInt(), in.readInt()));
        }
        for (int n = in.readInt(); n > 0; n--) {
            Cell c = sheet.getOrCreateCell(in.readInt(), in.readInt());
            // The file's style index is mapped through the table built in read. An index outside
            // that table throws here, and read reports it as an IOException.
            c.setStyleIndex(styles[in.readShort()]);
            byte type = in.readByte();
            if (type == NUMBER) {
                c.setValue(in.readDouble());
            } else if (type == BOOLEAN) {
                c.setValue(in.readBoolean());
            } else if (type == TEXT) {
                c.setValue(in.readUTF());
            } else if (type != EMPTY) {
                // The formula text is parsed again into formula bytes, and no result is stored. A
                // parse failure propagates and is wrapped by read.
                c.setFormulaBytes(parser.encode(in.readUTF()));
                if (type == ARRAY_FORMULA) {
                    c.setArrayFormula(true);
                    c.setArrayRange(new CellRect(in.readInt(), in.readInt(), in.readInt(), in.readInt()));
                }
            }
        }
        readShapes(in, sheet.getShapeList());
        // The six arguments are read left to right, in the order writeSheet wrote paper,
        // landscape, margin, scale, header and footer.
        sheet.setPageSetup(new PageSetup(in.readInt(), in.readBoolean(), in.readDouble(), in.readInt(), in.readUTF(), in.readUTF()));
    }
}
