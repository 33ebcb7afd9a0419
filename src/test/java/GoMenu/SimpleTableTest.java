/*
 * Exercises SimpleTable, the table the wizard is built on, from a fixture of three rows named a, b
 * and c with counts "1", "-2" and null. The tests cover moving and removing the selected row with
 * the selection following it, per-column editability, where headers land after a column is
 * inserted, and the renderers for numeric columns and for the focused cell.
 */
package GoMenu;

import org.junit.Before;
import org.junit.Test;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.border.EmptyBorder;
import javax.swing.border.LineBorder;
import javax.swing.table.TableCellRenderer;
import java.awt.Color;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The table control the wizard is built on. */
public class SimpleTableTest
{
    /**
     * Built with no rows or columns; the fixture adds both.
     */
    SimpleTable table = new SimpleTable(0, 0);
    JTable t = table.getTable();

    @Before
    public void threeRows()
    {
        table.setColumnHeaders(new String[] { "Name", "Count" });
        table.addRow(new Object[] { "a", "1" });
        table.addRow(new Object[] { "b", "-2" });
        // The null count lets the renderer test check how a numeric column shows an empty cell.
        table.addRow(new Object[] { "c", null });
    }

    String names()
    {
        String names = "";
        // Joins the column 0 values, so the row order reads as a string such as bac.
        for (int i = 0; i < table.getRowCount(); i++) names += table.getValueAt(i, 0);
        return names;
    }

    void check(String names, int selected)
    {
        assertEquals(names, names());
        assertEquals(selected, table.getSelectedRow());
    }

    @Test
    public void rowsMoveAndAreRemovedWithTheSelectionFollowing()
    {
        // Moving b up gives bac with the selection following it to row 0; a move past either end
        // changes nothing and keeps the selection.
        table.setSelectedRow(1);
        table.moveUpSelected();
        check("bac", 0);
        table.moveUpSelected(); // at the top: nothing
        check("bac", 0);
        table.setSelectedRow(2);
        table.moveDownSelected(); // at the bottom: nothing
        check("bac", 2);
        table.setSelectedRow(1);
        table.moveDownSelected();
        check("bca", 2);
        // Removing the last row, a, selects the new last row, 1; removing row 0 keeps the
        // selection at 0, which is now c.
        table.removeSelected();
        check("bc", 1);
        table.setSelectedRow(0);
        table.removeSelected();
        check("c", 0);
        // With no selection the move and the remove do nothing and getSelectedRow is -1.
        table.clearSelection(); // nothing selected: nothing moves or goes
        table.moveDownSelected();
        table.removeSelected();
        check("c", -1);
    }

    @Test
    public void columnsAreEditableOrReadOnly()
    {
        // Column 0 is editable until it gets a setting; a second setting for it replaces the
        // first, and column 2, never set, stays editable.
        table.addColumn("Note");
        table.setEditable(1, false); // before column 0 has a setting
        assertTrue(t.isCellEditable(0, 0));
        table.setEditable(0, true);
        table.setEditable(0, false); // again: replaces the first setting
        assertFalse(t.isCellEditable(0, 0));
        assertFalse(t.isCellEditable(0, 1));
        assertTrue(t.isCellEditable(0, 2)); // no setting
    }

    @Test
    public void aRenamedHeaderStaysOverItsColumnAfterAColumnIsAddedBeforeIt()
    {
        // Inserting Note at 0 shifts the old columns right, so index 1 now names the old Name
        // column, whose value a moves with it.
        table.addColumn(0, "Note");
        table.setColumnHeader(1, "Title");
        assertEquals("Note", t.getColumnModel().getColumn(0).getHeaderValue());
        assertEquals("Title", t.getColumnModel().getColumn(1).getHeaderValue());
        assertEquals("a", t.getValueAt(0, 1));
    }

    @Test
    public void numericColumnsShowNegativesInRedAndTheFocusedCellIsHighlighted()
    {
        // An Integer sample makes column 1 numeric: values below zero, as string or Integer,
        // render red, others and the empty string black, and null shows as 0.
        table.setColumnType(1, Integer.valueOf(0));
        TableCellRenderer numbers = t.getColumnModel().getColumn(1).getCellRenderer();
        assertEquals(Color.red, numbers.getTableCellRendererComponent(t, "-2", false, false, 1, 1).getForeground());
        assertEquals(Color.black, numbers.getTableCellRendererComponent(t, "1", false, false, 0, 1).getForeground());
        assertEquals(Color.red, numbers.getTableCellRendererComponent(t, Integer.valueOf(-3), false, false, 1, 1).getForeground());
        assertEquals(Color.black, numbers.getTableCellRendererComponent(t, "", false, false, 1, 1).getForeground());
        assertEquals("0", ((JLabel) numbers.getTableCellRendererComponent(t, null, false, false, 2, 1)).getText());

        // The focused cell gets a line border in the highlight color; a selected but unfocused
        // cell gets an empty border.
        table.setHighlightColor(Color.green);
        TableCellRenderer cells = t.getCellRenderer(0, 0);
        JComponent focused = (JComponent) cells.getTableCellRendererComponent(t, "a", false, true, 0, 0);
        assertEquals(Color.green, ((LineBorder) focused.getBorder()).getLineColor());
        JComponent other = (JComponent) cells.getTableCellRendererComponent(t, "b", true, false, 1, 0);
        assertTrue(other.getBorder() instanceof EmptyBorder);
    }
}
