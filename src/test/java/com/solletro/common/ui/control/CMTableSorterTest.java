package com.solletro.common.ui.control;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/**
 * Unit tests of CMTableSorter over a CMTableModel. Sorting applies only to allowed columns, and
 * sorting the same column again flips ascending to descending. A write through the sorted view
 * reaches the matching model row, with each listener told its own row number. A column's class
 * falls back to Object when there is no first value.
 */
public class CMTableSorterTest {

    @Test
    public void viewRowsMapToModelRowsBothWaysAfterSorting() {
        CMTableModel model = new CMTableModel();
        model.setColumnName(new String[] { "code", "action" });
        model.setData(new Object[][] { { "00700", "" }, { "00005", "" }, { "00941", "" } });
        model.setEditableCol(1);
        CMTableSorter sorter = new CMTableSorter(model);
        sorter.addAllowSortColumn(0);
        // Column 1 was not allowed for sorting, so the original order stays and 00700 remains on
        // top.
        sorter.sortByColumn(1);
        assertEquals("00700", sorter.getValueAt(0, 0));
        // The first sort on column 0 is ascending (00005 first), and the second is descending
        // (00941 first).
        sorter.sortByColumn(0);
        assertEquals("00005", sorter.getValueAt(0, 0));
        sorter.sortByColumn(0);
        assertEquals("00941", sorter.getValueAt(0, 0));

        List<Integer> updatedModelRows = new ArrayList<>();
        List<Integer> updatedViewRows = new ArrayList<>();
        model.addTableModelListener(e -> updatedModelRows.add(e.getFirstRow()));
        sorter.addTableModelListener(e -> updatedViewRows.add(e.getFirstRow()));
        // View row 0 is now model row 2, where 00941 sits. The model's listener therefore sees row
        // 2, while the sorter's own listener sees view row 0.
        sorter.setValueAt("DETAIL", 0, 1);
        assertEquals("DETAIL", model.getValueAt(2, 1));
        assertEquals(List.of(2), updatedModelRows);
        assertEquals(List.of(0), updatedViewRows);
    }

    @Test
    public void anEmptyTableOrABlankFirstCellHasObjectColumns() {
        CMTableModel model = new CMTableModel();
        model.setColumnName(new String[] { "code", "action" });
        model.setData(new Object[0][2]);
        // With no rows there is no value to take a class from, so Object is returned.
        assertEquals(Object.class, new CMTableSorter(model).getColumnClass(0));
        model.setData(new Object[][] { { null, "" } });
        // A null first cell gives Object as well, checked here on the model itself.
        assertEquals(Object.class, model.getColumnClass(0));
    }
}
