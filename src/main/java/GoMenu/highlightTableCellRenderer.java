/*
 * Draws each table cell as a label in the table's font, with selection colors when selected and
 * the table's colors otherwise. A focused cell gets a one-pixel line border in the color given to
 * the constructor, plus the look and feel's focus-cell colors if it is editable. Other cells get
 * an empty border of the same width, so content does not shift.
 */
package GoMenu;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.border.LineBorder;
import javax.swing.table.DefaultTableCellRenderer;

import java.awt.Color;
import java.awt.Component;

class highlightTableCellRenderer extends DefaultTableCellRenderer
{

    public highlightTableCellRenderer(Color c)
    {
        highlightBorder = new LineBorder(c);
        noFocusBorder = new EmptyBorder(1, 1, 1, 1);
        setOpaque(true);
        setBorder(noFocusBorder);
    }

    public Component getTableCellRendererComponent(JTable jtable, Object value, boolean isSelected, boolean hasFocus, int row, int column)
    {
        // unselectedForeground and unselectedBackground are never assigned here, so unselected
        // cells use the table's colors.
        if(isSelected)
        {
            super.setForeground(jtable.getSelectionForeground());
            super.setBackground(jtable.getSelectionBackground());
        } else
        {
            super.setForeground(unselectedForeground != null ? unselectedForeground : jtable.getForeground());
            super.setBackground(unselectedBackground != null ? unselectedBackground : jtable.getBackground());
        }
        setFont(jtable.getFont());
        if(hasFocus)
        {
            setBorder(highlightBorder);
            if(jtable.isCellEditable(row, column))
            {
                super.setForeground(UIManager.getColor("Table.focusCellForeground"));
                super.setBackground(UIManager.getColor("Table.focusCellBackground"));
            }
        } else
        {
            setBorder(noFocusBorder);
        }
        // setValue fills in the text from the value after the colors and border are set.
        setValue(value);
        // The same instance is returned for every cell, so each call must reset the colors and
        // border, as the branches above do.
        return this;
    }

    private Color unselectedForeground;
    private Color unselectedBackground;
    protected Border highlightBorder;
    protected Border noFocusBorder;
}
