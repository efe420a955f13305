/*
 * Swing table model that keeps its own list of column names and list of row lists, and overrides
 * the count, name, value and class lookups to read them. Callers load it with setColumnName and
 * setData, and choose at most one editable column with setEditableCol; setValueAt writes into the
 * stored row and fires a cell-update event.
 */
package com.solletro.common.ui.control;

import java.util.ArrayList;

import javax.swing.table.DefaultTableModel;

public class CMTableModel extends DefaultTableModel {
  /**
   * The null checks in the getters matter only if they run from the superclass constructor, before
   * these initializers have assigned the lists.
   */
  ArrayList m_ColumnNames = new ArrayList();
  ArrayList m_Rows = new ArrayList();
  /**
   * -1 matches no column index, so no cell is editable until setEditableCol is called.
   */
  int intEditableCol = -1;

  public void setEditableCol(int pColIndex) {
    intEditableCol = pColIndex;
  }

  /**
   * Each row is copied into a new list, so rows of different lengths are kept as given; no table
   * event is fired here.
   */
  public void setData(Object[][] data) {
    m_Rows.clear();

    for (int i = 0; i < data.length; i++) {
      ArrayList colData = new ArrayList();
      for (int j = 0; j < data[i].length; j++) {
        colData.add(data[i][j]);
      }
      m_Rows.add(colData);
    }
  }

  public void setColumnName(String[] columnNames) {
    m_ColumnNames.clear();

    for (int i = 0; i < columnNames.length; i++) {
      m_ColumnNames.add(columnNames[i]);
    }
  }

  public int getColumnCount() {
    if (m_ColumnNames == null) {
      return 0;
    }
    return m_ColumnNames.size();
  }

  public int getRowCount() {
    if (m_Rows == null) {
      return 0;
    }
    return m_Rows.size();
  }

  public String getColumnName(int col) {
    if (m_ColumnNames == null) {
      return null;
    }
    return (String) m_ColumnNames.get(col);
  }

  public Object getValueAt(int row, int col) {
    ArrayList colData = (ArrayList) m_Rows.get(row);
    return colData.get(col);
  }

  public Class getColumnClass(int c) {
    // The column type comes from the first row's value; an empty table or a null in row 0 gives
    // Object.
    if (getRowCount() == 0 || getValueAt(0, c) == null) {
      return Object.class;
    }
    return getValueAt(0, c).getClass();
  }

  public boolean isCellEditable(int row, int col) {
    if (col == intEditableCol) {
      return true;
    }
    return false;
  }

  @Override
  public void setValueAt(Object value, int row, int col) {
    // col must lie within that row's stored length, or ArrayList.set throws.
    ArrayList colData = (ArrayList) m_Rows.get(row);
    colData.set(col, value);
    fireTableCellUpdated(row, col);
  }
}
