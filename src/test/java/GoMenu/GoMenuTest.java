/*
 * Drives GoMenu_2 through the same callbacks the host uses: install, property reads in mode 1 and
 * writes in mode 0, inspection, drop, publish and finalize. The asset manager holds two pages,
 * index.html and products.html, which the items link to. Helpers wrap the property listener,
 * collect the inspector's property list, and run the drop on the Swing event thread so a test can
 * click through the modal wizard while it is open. The tests check the properties listed for each
 * button format, how counts and item values are clamped, padded and defaulted, the HTML published
 * for each format, the assets left after finalization, and what the wizard's answers leave in the
 * component.
 */
package GoMenu;

import com.netobjects.nfc.api.CStringArray;
import com.netobjects.nfc.api.DAssetManager;
import com.netobjects.nfc.api.DLayout;
import com.netobjects.nfc.api.DRect;
import com.netobjects.nfc.api.IDInspector;
import org.junit.Test;

import javax.swing.AbstractButton;
import javax.swing.JList;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import java.awt.Component;
import java.awt.Container;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Consumer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** GoMenu_2 called as the host calls it. */
public class GoMenuTest
{
    /**
     * The site browser inside the wizard lists the assets of the DAssetManager made last, which is
     * this one.
     */
    DAssetManager mgr = new DAssetManager();
    int index = mgr.AddAsset("site/index.html", "Page", "index.html");
    int products = mgr.AddAsset("site/products.html", "Page", "products.html");
    GoMenu_2 menu = new GoMenu_2();
    DLayout layout = new DLayout();

    String read(String property)
    {
        // Mode 1 reads a property and returns its value, mode 0 in write stores one; neither
        // passes an inspector.
        return menu.PropertyListener(property, null, 1, 0, null);
    }

    void write(String property, String value)
    {
        menu.PropertyListener(property, value, 0, 0, null);
    }

    List<String> inspect()
    {
        // The component fills both arrays; the assert checks that every name has a type beside it.
        CStringArray names = new CStringArray(), types = new CStringArray();
        menu.onInspect(names, types);
        assertEquals(names.size(), types.size());
        return names;
    }

    /** Two items as the inspector makes them: the count, a refresh that reads every property, then the values. */
    void twoItems(int first, int second)
    {
        // Reading every listed property after the count changes is what the inspector's refresh
        // does; item 1 then gets only a URL, item 2 a text and a URL.
        write("Number of Items", "2");
        for (String property : inspect()) read(property);
        write("URL for Item 1", Integer.toString(first));
        write("Text for Item 2", "Second");
        write("URL for Item 2", Integer.toString(second));
    }

    /** Drops the component as the host does; the user answers the wizard it opens. */
    void drop(int reserved, Consumer<GoMenuWizard> user) throws Exception
    {
        // onDrop goes through invokeLater because the wizard it opens is modal and blocks the
        // event thread; while that dialog's event loop runs, the next invokeAndWait task can reach
        // menu.wizard and click its buttons.
        SwingUtilities.invokeLater(() -> menu.onDrop(layout, new DRect(10, 10, 50, 20), reserved));
        SwingUtilities.invokeAndWait(() -> { if (user != null) user.accept(menu.wizard); });
        // One more trip through the event queue before the caller checks what the drop left.
        SwingUtilities.invokeAndWait(() -> { });
    }

    /**
     * Depth-first search for the first component of the given type; when text is given it must
     * also be a button with that label, which is why the cast to AbstractButton happens only then.
     */
    static <T extends Component> T find(Container c, Class<T> type, String text)
    {
        for (Component child : c.getComponents()) {
            if (type.isInstance(child) && (text == null || text.equals(((AbstractButton) child).getText()))) return type.cast(child);
            T found = child instanceof Container ? find((Container) child, type, text) : null;
            if (found != null) return found;
        }
        return null;
    }

    static void press(GoMenuWizard wizard, String label)
    {
        // doClick runs the button's listeners at once on the calling thread, here the event thread
        // inside the user callback.
        find(wizard.content, AbstractButton.class, label).doClick();
    }

    @Test
    public void installSetsTheDefaultsAndTheInspectorListsThePropertiesOfEachFormat()
    {
        // Before any items exist the inspector lists only the three base properties, with format 0
        // and empty button text.
        assertEquals("Go Menu", menu.onInstall(mgr, "GoMenu"));
        assertEquals(Arrays.asList("Button Format", "Button Text", "Number of Items"), inspect());
        assertEquals("0", read("Button Format"));
        assertEquals("", read("Button Text"));

        twoItems(index, products);
        List<String> items = Arrays.asList("Number of Items", "URL for Item 1", "Text for Item 1", "URL for Item 2", "Text for Item 2");
        // For formats 0, 1 and 2 the extra property is Button Text, Button Image or none; it
        // follows Button Format and comes before the item properties, which run URL then Text for
        // each item.
        String[] button = { "Button Text", "Button Image", null };
        for (int format = 0; format < 3; format++) {
            write("Button Format", Integer.toString(format));
            List<String> expected = new ArrayList<>(items);
            if (button[format] != null) expected.add(0, button[format]);
            expected.add(0, "Button Format");
            assertEquals(expected, inspect());
        }
    }

    @Test
    public void readsAndWritesKeepTheItemsAndRefreshTheInspector()
    {
        menu.onInstall(mgr, "GoMenu");
        // An array so the lambda can count; the lambda's reads pass no inspector, so they cause no
        // further refresh.
        int[] refreshes = { 0 };
        IDInspector inspector = property -> { refreshes[0]++; for (String p : inspect()) read(p); };
        // 75 comes back as 50, and the write and the read together lead to two refreshes.
        menu.PropertyListener("Number of Items", "75", 0, 0, inspector);
        assertEquals("50", menu.PropertyListener("Number of Items", null, 1, 0, inspector));
        assertEquals(2, refreshes[0]);
        assertEquals("", read("URL for Item 50")); // padded when the count was raised
        // A negative count reads back as 0.
        write("Number of Items", "-3");
        assertEquals("0", read("Number of Items"));
        write("Button Text", "Go");
        assertEquals("Go", read("Button Text"));

        twoItems(products, index);
        assertEquals(Integer.toString(products), read("URL for Item 1"));
        assertEquals("products.html", read("Text for Item 1")); // empty text: the asset's name
        assertEquals("Second", read("Text for Item 2"));
        // Lowering the count to 1 and raising it to 2 leaves item 2 empty, while item 1 keeps its
        // URL and its default text.
        write("Number of Items", "1");
        write("Number of Items", "2");
        assertEquals("", read("URL for Item 2"));
        assertEquals("", read("Text for Item 2"));
        assertEquals("products.html", read("Text for Item 1"));
        write("Text for Item 1", "");
        write("URL for Item 1", ""); // cleared: no asset, so the text stays empty
        assertEquals("", read("Text for Item 1"));
    }

    @Test(timeout = 30000)
    public void publishWritesTheMenuAroundThePicture() throws Exception
    {
        menu.onInstall(mgr, "GoMenu");
        // The drop puts the picture on layout even though the wizard is cancelled; the second item
        // then links to an external URL.
        drop(1, wizard -> press(wizard, "Cancel"));
        twoItems(products, mgr.createExternalLinkAsset(new URL("http://example.org/"), "Example"));
        write("Button Text", "Go");
        menu.onPublish(mgr, index);
        String html = layout.getObjects().get(0).getHTML();
        // The HTML before the picture opens a comment that closes just after the image, so the
        // page shows the form that follows instead of the image.
        assertTrue(html.startsWith("<!-- "));
        assertTrue(html.contains("ALT=\"Go Menu\">--> <FORM NAME=\"GMForm"));
        // Format 0: a first option Select a link, then one option per item whose value is the link
        // relative to index.html or the external URL, then a forms button labelled with the button
        // text.
        assertTrue(html.contains("<OPTION SELECTED VALUE>Select a link<OPTION VALUE=\"products.html\">products.html"
            + "<OPTION VALUE=\"http://example.org/\">Second</SELECT><INPUT TYPE=\"BUTTON\" VALUE=\"Go\""));
        assertTrue(html.contains("</FORM><script language=\"JavaScript\">function GMForm") && html.endsWith("</script>"));

        write("Button Format", "1");
        // The image asset at site/images/go.gif is published relative to the folder of index.html,
        // as images/go.gif.
        write("Button Image", Integer.toString(mgr.AddAsset("site/images/go.gif", "Image", "")));
        menu.onPublish(mgr, index);
        html = layout.getObjects().get(0).getHTML();
        assertTrue(html.contains("Link()\" language=\"JavaScript\"><SELECT NAME=\"GoMenu\">"));
        assertTrue(html.contains("</SELECT><A HREF=\"#\" ONCLICK=\"GMForm"));
        assertTrue(html.contains("<INPUT TYPE=IMAGE SRC=\"images/go.gif\""));

        write("Button Format", "2");
        menu.onPublish(mgr, index);
        html = layout.getObjects().get(0).getHTML();
        // Format 2 has no button: the select acts on change and the form ends right after it.
        assertTrue(html.contains("<SELECT NAME=\"GoMenu\" ONCHANGE=\"GMForm"));
        assertTrue(html.contains("Second</SELECT></FORM>"));
    }

    @Test
    public void finalizeRemovesTheLinkAssetsAndTheButtonImage() throws Exception
    {
        // The assets are the two pages, the external link made for item 2 and the button image;
        // after onFinalize only the index page is left.
        menu.onInstall(mgr, "GoMenu");
        twoItems(products, mgr.createExternalLinkAsset(new URL("http://example.org/"), "Example"));
        write("Number of Items", "4"); // lowered again before the inspector read the new items
        write("Number of Items", "3"); // the third item has no link
        write("Button Format", "1");
        write("Button Image", Integer.toString(mgr.AddAsset("site/images/go.gif", "Image", "")));
        menu.onFinalize();
        List<Integer> left = new ArrayList<>();
        for (DAssetManager.Asset asset : mgr.getAssets()) left.add(asset.id);
        assertEquals(Arrays.asList(index), left);
    }

    @Test(timeout = 30000)
    public void dropOpensTheWizardAndReadsWhatTheUserEntered() throws Exception
    {
        menu.onInstall(mgr, "GoMenu");
        drop(1, wizard -> {
            // Pages are listed as name......internal(id), so selecting that string picks the
            // products page.
            JList<?> browser = find(wizard.browser, JList.class, null);
            browser.setSelectedValue("products.html......internal(" + products + ")", false);
            press(wizard, "Add");
            // With nothing selected Add makes an empty row, so rows 1, 2 and 3 start empty.
            browser.clearSelection();
            press(wizard, "Add");
            press(wizard, "Add"); // left without a link
            press(wizard, "Add");
            JTable table = find(wizard.content, JTable.class, null);
            table.setValueAt("Nowhere", 3, 0);
            table.setValueAt("www.example.org", 3, 1); // no URL: goes nowhere
            table.setValueAt("Example", 1, 0);
            table.editCellAt(1, 1); // still being edited when OK is pressed
            ((JTextField) table.getEditorComponent()).setText("http://example.org/");
            press(wizard, "Custom Graphic");
            wizard.buttonText.setText("Go");
            // OK stops the edit first, so row 1 keeps the typed URL; row 2, with no link, is
            // dropped.
            press(wizard, "OK");
        });
        assertEquals(1, layout.getObjects().size());
        // The picture placed by the drop shows go.gif, the wizard's default graphic.
        assertTrue(layout.getObjects().get(0).getHTML().contains("go.gif\" WIDTH=72 HEIGHT=26 ALT=\"Go Menu\""));
        List<String> names = Arrays.asList("products.html", "Example", "Nowhere");
        assertEquals(names, menu.linkNames);
        int link = Integer.parseInt((String) menu.linkURLs.get(1));
        List<String> links = Arrays.asList(Integer.toString(products), Integer.toString(link), "");
        assertEquals(links, menu.linkURLs);
        assertEquals("http://example.org/", mgr.GetAssetRelativeLocation(link, index, 1));
        assertEquals("Example", mgr.GetAssetName(link));
        assertEquals(3, menu.numLinks);
        assertEquals(1, menu.componentAppearance);
        assertEquals("Go", menu.menuButtonText);
        // The graphic field's path became an image asset named go.gif.
        int image = menu.menuIconFile;
        assertEquals("go.gif", mgr.GetAssetName(image));

        // A cancelled wizard and drops with reserved 0 and 2 change none of the settings, and the
        // layout ends with two objects in all.
        drop(1, wizard -> { press(wizard, "Add"); press(wizard, "Cancel"); });
        drop(0, null);
        drop(2, null);
        assertEquals(2, layout.getObjects().size());
        assertEquals(3, menu.numLinks);
        assertEquals(names, menu.linkNames);
        assertEquals(links, menu.linkURLs);
        assertEquals(1, menu.componentAppearance);
        assertEquals(image, menu.menuIconFile);
    }
}
