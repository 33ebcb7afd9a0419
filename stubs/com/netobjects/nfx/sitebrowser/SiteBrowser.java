/* Stand-in for the host web-site builder's API (the host is not to be had): a panel listing the open site's assets as links. */
package com.netobjects.nfx.sitebrowser;

import com.netobjects.nfc.api.DAssetManager;
import com.netobjects.nfx.util.ComponentExceptionHandler;

import java.awt.GridLayout;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import java.util.Vector;

public class SiteBrowser extends JPanel
{
    private final JList<String> links;

    /** Lists "name......internal(id)" for each page and "name......file(id)" for any other file. */
    public SiteBrowser(String codebase, String docbase, ComponentExceptionHandler handler)
    {
        Vector<String> items = new Vector<>();
        for (DAssetManager.Asset asset : DAssetManager.getOpenSite().getAssets()) {
            if (!asset.type.equals("Link")) {
                items.addElement(asset.name + (asset.type.equals("Page") ? "......internal(" : "......file(") + asset.id + ")");
            }
        }
        links = new JList<>(items);
        links.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        setLayout(new GridLayout(1, 1));
        add(new JScrollPane(links));
    }

    /** The selected link, or null. */
    public String getSelectedLink()
    {
        return links.getSelectedValue();
    }
}
