/*
 * Read-only Swing table model with three columns: class number, class name and hits. The data is a
 * two-dimensional Object array that setData replaces as a whole, and row and cell lookups index
 * straight into it.
 */
import javax.swing.table.AbstractTableModel;

class ResultsTableModel extends AbstractTableModel {
    final String[] columnNames = {"Class #",
                                  "Class Name",
                                  "hits"};
    /**
     * Placeholder row shown until setData is called. Each row needs at least three entries because
     * getValueAt indexes by column.
     */
    Object[][] data = { {"0", "1", "2"}};
    
    /**
     * Only swaps the array reference. No table change event is fired here.
     */
    public void setData(Object[][] b){
     data = b;
    }

    public int getColumnCount() {
        return columnNames.length;
    }

    public int getRowCount() {
        return data.length;
    }

    public String getColumnName(int col) {
        return columnNames[col];
    }

    public Object getValueAt(int row, int col) {
        return data[row][col];
    }

    public boolean isCellEditable(int row, int col) {
        return false;
    }
	
    /**
     * JTable editing never reaches this because isCellEditable is false, so it runs only on direct
     * calls. A null value throws NullPointerException at getClass in the log line.
     */
    public void setValueAt(Object value, int row, int col) {
        System.out.println("Setting value at " + row + ","
                           + col + " to "
                           + value + " (an instance of " 
                           + value.getClass() + ")");
        data[row][col] = value;
        fireTableCellUpdated(row, col);

        System.out.println("New value of data:");
    }
}
