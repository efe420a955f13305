/*
 * Presents the rows of a wrapped table model in sorted order through the index array viewToModel,
 * whose entry i holds the model row shown at view row i. A header click turns the clicked view
 * column into a model column and calls sortByColumn. That method sets the direction, rebuilds the
 * index with reindex and tells listeners that all data changed. Reads, writes and editability of
 * cells go through modelRow. Model events come back through tableChanged, which either maps a
 * single-cell update to its view row or rebuilds the index. A column must be registered with
 * addAllowSortColumn before a click on it has any effect.
 */
package com.solletro.common.ui.control;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableModel;

/**
 * A sorted view over a table model. A click on the header of an allowed column sorts the rows by
 * that column, a second click on the same column reverses the order. Rows are mapped between the
 * view and the model both ways, so an edit made in the view reaches the model's own row.
 */
public class CMTableSorter extends AbstractTableModel implements TableModelListener {

    private TableModel tableModel;
    /**
     * Holds Integer model column indexes; contains matches by equals, so the boxed value in
     * sortByColumn finds them.
     */
    private ArrayList allowSortCols = new ArrayList();
    /**
     * Replaced as a whole by each reindex, never resized; its length is the row count the view
     * sees.
     */
    private Integer[] viewToModel = new Integer[0];
    /**
     * A value of -1 means unsorted, so reindex keeps model order.
     */
    private int sortCol = -1;
    private boolean ascending = true;

    public CMTableSorter(TableModel pTableModel) {
        tableModel = pTableModel;
        // The listener is registered before the first reindex, so later model changes reach
        // tableChanged.
        tableModel.addTableModelListener(this);
        reindex();
    }

    public void addAllowSortColumn(int pCol) {
        allowSortCols.add(Integer.valueOf(pCol));
    }

    public void setTableHeader(final JTableHeader pHeader) {
        pHeader.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
                // columnAtPoint gives -1 when the click is outside every column.
                int viewCol = pHeader.columnAtPoint(e.getPoint());
                if (viewCol < 0) return;
                // Converting to the model index keeps sorting right after the user drags columns
                // into a new order.
                sortByColumn(pHeader.getColumnModel().getColumn(viewCol).getModelIndex());
            }
        });
    }

    /**
     * Sorts by the given model column if sorting on it is allowed; the same column again reverses
     * the order.
     */
    public void sortByColumn(int pCol) {
        if (!allowSortCols.contains(Integer.valueOf(pCol))) return;
        // Example: with sortCol -1, clicking column 3 sorts ascending, a second click on 3 sorts
        // descending, and a click on column 1 starts ascending again.
        ascending = (pCol == sortCol) ? !ascending : true;
        sortCol = pCol;
        reindex();
        // Every row may have moved, so the whole view is refreshed.
        fireTableDataChanged();
    }

    public int modelRow(int pViewRow) {
        // The view row must be between 0 and length-1; any other value throws
        // ArrayIndexOutOfBoundsException.
        return viewToModel[pViewRow].intValue();
    }

    public int viewRow(int pModelRow) {
        // A linear search per call; it returns -1 for a model row that is not in the index.
        for (int i = 0; i < viewToModel.length; i++) {
            if (viewToModel[i].intValue() == pModelRow) return i;
        }
        return -1;
    }

    private void reindex() {
        int rows = tableModel.getRowCount();
        viewToModel = new Integer[rows];
        for (int i = 0; i < rows; i++) viewToModel[i] = Integer.valueOf(i);
        // A sort column that no longer exists leaves model order in place, but sortCol keeps its
        // value.
        if (sortCol < 0 || sortCol >= tableModel.getColumnCount()) return;
        Arrays.sort(viewToModel, new Comparator() {
            public int compare(Object o1, Object o2) {
                Object v1 = tableModel.getValueAt(((Integer) o1).intValue(), sortCol);
                Object v2 = tableModel.getValueAt(((Integer) o2).intValue(), sortCol);
                // Values are compared as text, so "10" sorts before "9", and a null cell compares
                // as "null"; Arrays.sort on objects is stable, so rows with equal keys keep model
                // order.
                int result = String.valueOf(v1).compareTo(String.valueOf(v2));
                return ascending ? result : -result;
            }
        });
    }

    public void tableChanged(TableModelEvent e) {
        // Only an update of one cell in one column, for a row already in the index, takes this
        // path; no re-sort happens, so that row keeps its place until the next reindex.
        if (e.getType() == TableModelEvent.UPDATE && e.getFirstRow() == e.getLastRow()
                && e.getFirstRow() >= 0 && e.getColumn() != TableModelEvent.ALL_COLUMNS
                && e.getFirstRow() < viewToModel.length) {
            fireTableCellUpdated(viewRow(e.getFirstRow()), e.getColumn());
            return;
        }
        // Inserts, deletes, multi-row updates and structure changes rebuild the index with the
        // current column and direction.
        reindex();
        // HEADER_ROW marks a change of columns, so the view must rebuild its columns as well as
        // its rows.
        if (e.getFirstRow() == TableModelEvent.HEADER_ROW) fireTableStructureChanged();
        else fireTableDataChanged();
    }

    public int getRowCount() {
        // The count comes from the index, not the model, so it always matches the rows that
        // modelRow can map.
        return viewToModel.length;
    }

    public int getColumnCount() {
        // Column calls pass through untranslated, because only rows are reordered.
        return tableModel.getColumnCount();
    }

    public String getColumnName(int pCol) {
        return tableModel.getColumnName(pCol);
    }

    public Class getColumnClass(int pCol) {
        return tableModel.getColumnClass(pCol);
    }

    public boolean isCellEditable(int pRow, int pCol) {
        // View rows are mapped to model rows, so an edit reaches the model row the user sees.
        return tableModel.isCellEditable(modelRow(pRow), pCol);
    }

    public Object getValueAt(int pRow, int pCol) {
        return tableModel.getValueAt(modelRow(pRow), pCol);
    }

    public void setValueAt(Object pValue, int pRow, int pCol) {
        tableModel.setValueAt(pValue, modelRow(pRow), pCol);
    }
}
