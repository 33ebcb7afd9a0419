package GoMenu;

import javax.swing.table.DefaultTableModel;

import java.util.Vector;

/** Table model whose columns can be marked editable or read-only.
 *  Columns without a setting are editable.
 */
public class SimpleTableModel extends DefaultTableModel {
    public SimpleTableModel() {
    } // end of Constructor

    Vector vEdit = new Vector();
    String val;

    public SimpleTableModel(int rows, int cols) {
        super(rows,cols);
    } // end of Constructor

    /**
     * Columns with no setting are editable, because the lookup throws. A setting of "1" is
     * editable; any other value is read-only.
     */
    public boolean isCellEditable(int row, int col) {
        try {
            val = (String)vEdit.elementAt(col);
        } catch(Exception e) {
            return true;
        } // end of try/catch
        if (val.equals("1")) return true; else return false;
    } // end of isCellEditable

    public void setEditable(int col, boolean rw) {
        // A setting replaces the column's earlier one. Columns before col that have no setting yet
        // get "1", so they stay editable.
        while (vEdit.size() <= col) vEdit.addElement("1");
        vEdit.setElementAt( rw ? "1" : "0", col);
    } // end of setEditable

} // End of SimpleTableModel
