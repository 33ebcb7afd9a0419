/* Stand-in for the host web-site builder's API (the host is not to be had): a page's layout, holding the objects put on it. */
package com.netobjects.nfc.api;

import java.util.Vector;

public class DLayout
{
    private final Vector<DDrawPicture> objects = new Vector<>();

    public void AddObject(DDrawPicture object)
    {
        objects.addElement(object);
    }

    /** The objects on the page, in the order they were added; the host publishes each. */
    public Vector<DDrawPicture> getObjects()
    {
        return objects;
    }
}
