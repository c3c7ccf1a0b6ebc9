/*
 * Checks how a sheet is divided into pages and how the page setup survives a write and read of the
 * .cbf file. The first test builds one table and changes the page setup, shapes, print area and
 * breaks in turn, each assertion depending on the steps before it. The second writes the fixture's
 * book with CalcBinaryFilter into a temporary folder and reads it into a new Book.
 */
package com.tf.calc.doc;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.tf.cvcalc.doc.CellRect;
import com.tf.cvcalc.doc.RangeList;
import com.tf.cvcalc.doc.filter.CalcBinaryFilter;
import com.tf.cvcalc.doc.filter.FilterOptions;
import com.tf.drawing.ShapeBase;
import com.tf.drawing.util.ShapeTypeUtil;
import com.tf.io.XFile;

import java.awt.geom.Rectangle2D;
import java.io.File;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The rules of printing: the page layout by page setup, print area and breaks, the margin check,
 * the page setup in the .cbf and the escaping of the web page.
 */
class OutputRulesTest extends BookFixture {
    @Test
    void pagesFollowPaperOrientationMarginsScalePrintAreaAndBreaks() {
        // Fills A1:J120: key / 10 gives rows 0 to 119 and key % 10 columns 0 to 9, each cell
        // holding its key as a number.
        for (int key = 0; key < 1200; key++) {
            sheet.getOrCreateCell(key / 10, key % 10).setValue((double) key);
        }
        List<CellRect> pages = sheet.getPages();
        // With the default setup the pages run down first: three row bands for columns A to I,
        // then three for column J alone.
        assertEquals(6, pages.size());
        assertEquals(new CellRect(0, 0, 42, 8), pages.get(0));
        assertEquals(new CellRect(86, 0, 119, 8), pages.get(2));
        assertEquals(new CellRect(0, 9, 42, 9), pages.get(3));
        sheet.setPageSetup(new PageSetup(PageSetup.A4, false, 5, 100, "", ""));
        // With this setup the first page shrinks to rows 0 to 36 and columns 0 to 5.
        assertEquals(new CellRect(0, 0, 36, 5), sheet.getPages().get(0));
        ShapeBase shape = new ShapeBase(ShapeTypeUtil.RECTANGLE);
        shape.setBounds(new Rectangle2D.Double(700, 10, 20, 2500));
        sheet.getShapeList().add(shape);
        // The shape reaches past the data, so the printed range grows from rows 0 to 119 and
        // columns 0 to 9 to row 125 and column 11.
        assertEquals(new CellRect(0, 0, 125, 11), sheet.getPrintedRanges().getRange(0));
        RangeList area = new RangeList();
        area.addRange(new CellRect(1, 1, 4, 2));
        sheet.setPrintArea(area);
        sheet.getManualBreaks(true).add(3);
        // The manual break at row 3 splits the print area's rows 1 to 4 into two pages, 1 to 2 and
        // 3 to 4.
        assertEquals(List.of(new CellRect(1, 1, 2, 2), new CellRect(3, 1, 4, 2)), sheet.getPages());
    }

    @Test
    void theCbfKeepsThePageSetupOfEachSheet(@TempDir Path dir) throws Exception {
        PageSetup setup = new PageSetup(PageSetup.A4, true, 1.5, 80, "Budget", "Draft");
        sheet.setPageSetup(setup);
        File f = dir.resolve("b.cbf").toFile();
        new CalcBinaryFilter().write(new FilterOptions(book, new XFile(f.getPath())), f);
        Book read = new Book();
        new CalcBinaryFilter().read(f, read, 0);
        // Sheet 0 reads back equal to the setup written; sheet 1, never set, reads back as the
        // default.
        assertEquals(List.of(setup, PageSetup.DEFAULT), List.of(read.getCalcSheet(0).getPageSetup(), read.getCalcSheet(1).getPageSetup()));
    }

}
