package GoMenu;

import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.GridLayout;
import java.awt.Point;
import java.awt.Rectangle;
import java.util.Vector;

/** Implementation of a Jtable.  It adds in some new capabilities
 *  including the moving of rows up, down and removing rows.
 */
public class SimpleTable extends JPanel {
    JScrollPane scrollPanel;
    JTable table;
    JTableHeader header;
    SimpleTableModel model;
    DefaultTableColumnModel columnModel;
    TableColumn TColumn;
    Vector TVector;
    Vector vTitle;

    /**
     * The table's model is replaced by a SimpleTableModel of the same size. With header reordering
     * disabled, the view column order changes only through addColumn(pos, title).
     */
    public SimpleTable(int rowCount, int colCount) {
        table = new JTable(rowCount, colCount);
        table.setModel(new SimpleTableModel(rowCount, colCount));
        scrollPanel = new JScrollPane(table);
        header = table.getTableHeader();
        header.setReorderingAllowed(false);
        model = (SimpleTableModel)table.getModel();
        columnModel = (DefaultTableColumnModel)table.getColumnModel();
        // GridLayout(1,0) gives the scroll pane the whole panel. GridLayout ignores the "Center"
        // constraint.
        setLayout(new GridLayout(1,0));
        add(scrollPanel, "Center");
        vTitle = new Vector();
    } // End of Constructor

    public void addColumn(String name, Vector data) {
        ((DefaultTableModel)model).addColumn(name, data);
    } // End of addColumn with data

    public void addColumn(String name) {
        ((DefaultTableModel)model).addColumn(name);
    } // End of addColumn

    /**
     * The column is appended to the model and then moved in the view. For example, with 3 columns
     * and pos 0, view column 3 moves to 0.
     */
    public void addColumn(int pos, String title)  {
        ((DefaultTableModel)model).addColumn(title);
        vTitle.insertElementAt(title,pos);
        int ColCount = ((DefaultTableModel)model).getColumnCount(); // number of columns not index.
        columnModel.moveColumn(ColCount-1,pos);
    } // End of addColumn

    /**
     * colNum must already exist in vTitle. Only titles added through setColumnHeaders or
     * addColumn(pos, title) are there. vTitle and colNum are in view order, so only the header of
     * that view column changes and the columns keep their order and data.
     */
    public void setColumnHeader(int colNum, String s) {
        vTitle.setElementAt(s, colNum);
        columnModel.getColumn(colNum).setHeaderValue(s);
        header.repaint();
    } // End of setColumnHeader

    public void setColumnHeaders(String[] s) {
        int tempInt;
        for (tempInt = 0; tempInt < s.length; tempInt++) {
            ((DefaultTableModel)model).addColumn(s[tempInt]);
            vTitle.addElement(s[tempInt]);
        }
    } // End of setColumnHeaders

    public void setColumnWidth(int colNum, int width) {
        TColumn = columnModel.getColumn(colNum);
        TColumn.setWidth(width);
        // Setting the maximum to the same width stops the column from growing past it when the
        // table resizes.
        TColumn.setMaxWidth(width);
    } // End of setColumnWidth

    public void setColumnWidths(int w[]) {
        for (int ii=0; ii<w.length; ii++) {
            TColumn = columnModel.getColumn(ii);
            TColumn.setWidth(w[ii]);
            TColumn.setMaxWidth(w[ii]);
        }
    } // End of setColumnWidths(int[] w)

    public void setColumnType(int colNum, Object o) {
        TColumn = columnModel.getColumn(colNum);
        if (o instanceof JComboBox)
            TColumn.setCellEditor(new DefaultCellEditor((JComboBox)o));
        else if ((o instanceof Number) || (o instanceof Integer)) {
            // A value whose text is a negative integer is drawn in red; any other value, null or
            // text that is not a number included, in black. Null is shown as "0".
            TColumn.setCellRenderer(new DefaultTableCellRenderer()  {
                public void setValue(Object o) {
                    // negative numbers are shown in red
                    setForeground( String.valueOf(o).matches("-0*[1-9][0-9]*") ? Color.red : Color.black );
                    setText((o == null) ? "0" : o.toString());
                } // End of setValue
            }); // End of setCellRenderer(...)
        } // End of else If
    } // End of setColumnType

    public void addRow(Object o) {
        Vector v = new Vector(1);
        v.addElement(o);
        addRow(v);
    } // End of addRow(Object)

    public void addRow(Vector v) {
        ((DefaultTableModel)model).addRow(v);
    } // End of addRow

    public void addRow(Object[] o) {
        ((DefaultTableModel)model).addRow(o);
    } // End of addRow(Object[])

    public void addRowAt(int idx, Object[] o) {
        ((DefaultTableModel)model).insertRow(idx,o);
    } // End of addRowAt

    public void addRow(Object[][] o) {
        for( int ii=0; ii<o.length; ii++) {
            ((DefaultTableModel)model).addRow(o[ii]);
        } // End of for
    } // end of addRow

    public void ensureIndexIsVisible(int index){
        Rectangle cellBounds =  table.getCellRect(index, 0, true);
        if (cellBounds != null) {
          table.scrollRectToVisible(cellBounds);
        } // End of if
    } // end of ensureIndexIsVisible

    // Custom methods
    public void moveRow(int startIndex, int endIndex) {
        ((DefaultTableModel)model).moveRow(startIndex, startIndex, endIndex);
    } // end of moveRow

    public void moveRowUp(int index) {
        moveRow(index, index-1);
    } // end of moveRowUp

    /**
     * The row moves only if a row above exists. Selection and scrolling follow the moved row.
     */
    public void moveUpSelected() {
        int sel = table.getSelectedRow();
        if (sel>0) {
            moveRowUp(sel);
            table.setRowSelectionInterval(sel-1,sel-1);
            ensureIndexIsVisible(sel-1);
        } // end of if
    } // end of moveUpSelected

    public void moveDownSelected() {
        int sel = table.getSelectedRow();
        if (sel>=0 && sel<(table.getRowCount()-1)) {
            moveRowDown(sel);
            table.setRowSelectionInterval(sel+1,sel+1);
            ensureIndexIsVisible(sel+1);
        } // end of if
    } // end of moveDownSelected

    public void moveRowDown(int index) {
        moveRow(index, index+1);
    } // end of moveRowDown

    public void removeSelected() {
        int sel = table.getSelectedRow();
        if (sel>=0) removeRow(sel);
    } // end of removeSelected

    /**
     * After removal, the row above is selected, or row 0 if the first row was removed and rows
     * remain.
     */
    public void removeRow(int index) {
        if (table.getRowCount() > 0 ) {
            ((DefaultTableModel)model).removeRow(index);
            // Select the row above the deleted one
            if (index > 0) {
                table.setRowSelectionInterval(index-1,index-1);
                ensureIndexIsVisible(index-1);
            } else {
                // If there is something to be selected after deletion, choose beginning
                if (table.getRowCount() > 0) {
                    table.setRowSelectionInterval(0,0);
                    ensureIndexIsVisible(0);
                } // end of if
            } // end of ifelse
        } // end of if
    } // end of removeRow

    public void setValueAt(Object o, int row, int col) {
        table.setValueAt(o,row,col);
    } // end of setValueAt

    public Object getValueAt(int row, int col) {
        return table.getValueAt(row,col);
    } // end of getValueAt

    public void setEditable(int col, boolean rw) {
        model.setEditable(col,rw);
    } // end of setEditable

    public void setSelectedRow(int index) {
        table.setRowSelectionInterval(index, index);
    } // end of setSelectedRow

    public void setSelectionMode(int m) {
        table.setSelectionMode(m);
    } // end of setSelectionMode

    public void setAutoResizeMode(int m) {
        table.setAutoResizeMode(m);
    } // end of setAutoResizeMode
    
    /**
     * Applies the renderer to the Object class, which covers every column without a more specific
     * renderer.
     */
    public void setHighlightColor(Color c)
    {
        setHighlightColor(Object.class,c);
    } // end of setHighlightColor
    
    public void setHighlightColor(Class c,Color c1)
    {
        setDefaultRenderer(c, new highlightTableCellRenderer(c1));
    }

    public void setDefaultRenderer(Class c,TableCellRenderer dtcr)
    {
        table.setDefaultRenderer(c,dtcr);
    }

    public int getRowCount() {
        return table.getRowCount();
    } // end of getRowCount

    public JTable getTable() {
        return table;
    } // end of getTable
    
    public ListSelectionModel getSelectionModel() {
        return table.getSelectionModel();
    } // end of getSelectionModel
    
    public void addListSelectionListener(ListSelectionListener listener) {
        table.getSelectionModel().addListSelectionListener(listener);
    } // end of addListSelectionListener
    
    public void removeListSelectionListener(ListSelectionListener listener) {
        table.getSelectionModel().removeListSelectionListener(listener);
    } // end of removeListSelectionListener

    public Vector getAllData() {
        // Only the outer vector is copied. The row vectors inside are still the model's own.
        return (Vector)((DefaultTableModel)model).getDataVector().clone();
    } // end of getAllData

    public void clearSelection() {
        table.clearSelection();
    } // end of clearSelection

    public int getSelectedRow() {
        return table.getSelectedRow();
    } // end of getSelectedRow

    public Vector getSelectedRowData() {
       // With no row selected, the index is -1 and elementAt throws an exception.
       return (Vector)((DefaultTableModel)model).getDataVector().elementAt(table.getSelectedRow());
    } // end of getSelectedRowData

    public int rowAtPoint(Point point)  {
        return table.rowAtPoint(point);
    } // end of rowAtPoint

} // End of SimpleTable
