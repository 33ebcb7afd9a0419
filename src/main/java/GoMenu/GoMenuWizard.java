/*
 * Builds and runs a modal dialog in which the user lists menu items as text-and-link rows, picks
 * one of three button formats and edits the button text and button graphic. The constructor puts
 * the site browser beside an editable two-column table with Add, Remove, Move Up and Move Down,
 * and puts the button settings with OK and Cancel below. Each button made by addButton sends its
 * label to actionPerformed, which acts on the table or closes the dialog. showDialog blocks until
 * the dialog is disposed and returns the result, which only OK sets to 0. The getters give what
 * the user entered once showDialog has returned.
 */
package GoMenu;

import com.netobjects.nfc.api.DAssetManager;
import com.netobjects.nfx.sitebrowser.SiteBrowser;
import com.netobjects.nfx.util.ComponentExceptionHandler;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

/**
 * The wizard of a Go Menu: the items (text and link, a link picked in the site browser or a typed URL)
 * in a table, the button format, the button text and the button graphic.
 */
public class GoMenuWizard implements ActionListener
{
    // In the order of the Button Format property: 0, 1, 2.
    static final String[] formats = { "Forms Button", "Custom Graphic", "No Button" };

    String title;
    ComponentExceptionHandler handler;
    SiteBrowser browser;
    SimpleTable table = new SimpleTable(0, 0);
    /**
     * One radio button per format, in the order of formats, so a button's index is the Button
     * Format value that getAppearance returns.
     */
    JRadioButton[] formatButtons = new JRadioButton[formats.length];
    JTextField buttonText = new JTextField(16);
    /**
     * Made in the constructor because its default text is the codebase folder followed by go.gif.
     */
    JTextField buttonGraphic;
    JPanel content = new JPanel(new BorderLayout());
    JDialog dialog;
    /**
     * Set to 1 by each showDialog and to 0 only by OK; read by showDialog after the modal dialog
     * closes.
     */
    int result;
    /**
     * Filled only by readItems, in row order; entry i of nameData and entry i of linkData come
     * from the same row.
     */
    Vector nameData = new Vector();
    Vector linkData = new Vector();

    public GoMenuWizard(String title, ComponentExceptionHandler handler, SiteBrowser browser, String codebase, DAssetManager assetMan)
    {
        this.title = title;
        this.handler = handler;
        this.browser = browser;
        buttonGraphic = new JTextField(codebase + "go.gif", 32);

        // Both columns are editable, so a row's link can be typed in as well as taken from the
        // site browser; single selection gives Remove and the moves one row to act on.
        table.setColumnHeaders(new String[] { "Text", "Link" });
        table.setEditable(0, true);
        table.setEditable(1, true);
        table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        table.setHighlightColor(Color.blue);

        JPanel itemButtons = new JPanel(new FlowLayout());
        addButton(itemButtons, "Add");
        addButton(itemButtons, "Remove");
        addButton(itemButtons, "Move Up");
        addButton(itemButtons, "Move Down");
        JPanel tablePanel = new JPanel(new BorderLayout());
        tablePanel.add(table, BorderLayout.CENTER);
        tablePanel.add(itemButtons, BorderLayout.SOUTH);
        JPanel items = new JPanel(new GridLayout(1, 2));
        // The site browser on the left and the table with its buttons on the right share the width
        // equally.
        items.add(browser);
        items.add(tablePanel);

        JPanel format = new JPanel(new FlowLayout(FlowLayout.LEFT));
        format.add(new JLabel("Button format:"));
        ButtonGroup group = new ButtonGroup();
        for (int i = 0; i < formats.length; i++) {
            // Only the first format, Forms Button, starts selected; the ButtonGroup then keeps one
            // of the three selected.
            formatButtons[i] = new JRadioButton(formats[i], i == 0);
            group.add(formatButtons[i]);
            format.add(formatButtons[i]);
        }
        JPanel text = new JPanel(new FlowLayout(FlowLayout.LEFT));
        text.add(new JLabel("Button text:"));
        text.add(buttonText);
        JPanel graphic = new JPanel(new FlowLayout(FlowLayout.LEFT));
        graphic.add(new JLabel("Button graphic:"));
        graphic.add(buttonGraphic);
        JPanel closeButtons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        addButton(closeButtons, "OK");
        addButton(closeButtons, "Cancel");
        JPanel button = new JPanel(new GridLayout(4, 1));
        button.add(format);
        button.add(text);
        button.add(graphic);
        button.add(closeButtons);

        content.add(items, BorderLayout.CENTER);
        content.add(button, BorderLayout.SOUTH);
    }

    /**
     * The label doubles as the action command that actionPerformed compares, so a label changed
     * here must change there too.
     */
    void addButton(JPanel panel, String label)
    {
        JButton b = new JButton(label);
        b.addActionListener(this);
        panel.add(b);
    }

    /** Shows the wizard as a modal dialog over owner. Returns 0 for OK, 1 for Cancel or a closed window. */
    public int showDialog(Frame owner)
    {
        // Starts as Cancel, so closing the window, which disposes the dialog without any action
        // event, returns 1.
        result = 1;
        dialog = new JDialog(owner, title, true);
        dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        dialog.setContentPane(content);
        dialog.pack();
        dialog.setLocationRelativeTo(owner);
        // The dialog is modal, so this call returns only after OK, Cancel or the close box has
        // disposed it.
        dialog.setVisible(true);
        return result;
    }

    public void actionPerformed(ActionEvent e)
    {
        try {
            // A cell still being edited holds its text in the editor, not the table; stopping the
            // edit first commits it, so OK reads the typed value and Add, Remove and the moves
            // work on current rows.
            JTable t = table.getTable();
            if (t.isEditing()) {
                t.getCellEditor().stopCellEditing();
            }
            String command = e.getActionCommand();
            if (command.equals("Add")) {
                // A link selected in the site browser fills the row; its text is the name before "......".
                String link = browser.getSelectedLink();
                if (link == null) {
                    table.addRow(new Object[] { "", "" });
                } else {
                    // For the browser entry products.html......internal(2), the row becomes the
                    // text products.html with that whole entry as its link.
                    table.addRow(new Object[] { link.substring(0, link.indexOf("......")), link });
                }
                // The new row is always the last one; selecting it and scrolling it into view
                // makes it the row that Remove and the moves act on next.
                table.setSelectedRow(table.getRowCount() - 1);
                table.ensureIndexIsVisible(table.getRowCount() - 1);
            } else if (command.equals("Remove")) {
                table.removeSelected();
            } else if (command.equals("Move Up")) {
                table.moveUpSelected();
            } else if (command.equals("Move Down")) {
                table.moveDownSelected();
            } else {
                // Any other command is Cancel: both dispose the dialog, which ends the wait in
                // showDialog, but only OK reads the table and sets result to 0.
                if (command.equals("OK")) {
                    readItems();
                    result = 0;
                }
                dialog.dispose();
            }
        } catch (Throwable ex) {
            handler.handleException(ex);
        }
    }

    /** Items without a link go nowhere, so they are left out of both vectors. */
    void readItems()
    {
        Vector rows = table.getAllData();
        for (int i = 0; i < rows.size(); i++) {
            Vector row = (Vector) rows.elementAt(i);
            // Add puts strings in both cells and edits store text, so the link cell is cast to
            // String.
            String link = (String) row.elementAt(1);
            if (link.trim().length() > 0) {
                nameData.addElement(row.elementAt(0));
                linkData.addElement(link);
            }
        }
    }

    public Vector getNameData()
    {
        return nameData;
    }

    public Vector getLinkData()
    {
        return linkData;
    }

    public int getAppearance()
    {
        // Returns the position in formats of the selected radio button; 0, Forms Button, is the
        // answer should none be selected.
        for (int i = 0; i < formatButtons.length; i++) {
            if (formatButtons[i].isSelected()) return i;
        }
        return 0;
    }

    public String getButtonText()
    {
        return buttonText.getText();
    }

    public String getButtonGraphic()
    {
        return buttonGraphic.getText();
    }
}
