/*
 * Read-only Swing table model with four columns: class number, class name, patterns used and
 * directory. The data is a two-dimensional array replaced through setData.
 */
import javax.swing.table.AbstractTableModel;

class trainingTableModel extends AbstractTableModel {
    final String[] columnNames = {"Class #",
                                  "Class Name",
                                  "# of patterns used",
                                  "Dir"};
    /**
     * Placeholder row until setData is called. Rows need four entries for getValueAt.
     */
    Object[][] data = { {"0", "1", "2","3"}};
    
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
     * Since no cell is editable, this runs only on direct calls. It writes the array and fires a
     * cell update, and a null value throws at getClass in the log line.
     */
    public void setValueAt(Object value, int row, int col) {

        System.out.println("Setting value at " + row + "," + col + " to " + value + " (an instance of " + value.getClass() + ")");
        data[row][col] = value;
        fireTableCellUpdated(row, col);

        System.out.println("New value of data:");
    }
}
