/* Stand-in for the host web-site builder's API (the host is not to be had): a list of strings that a component fills and the host reads back in order. */
package com.netobjects.nfc.api;

import java.util.Vector;

public class CStringArray extends Vector<String>
{
    public void Set(String s)
    {
        addElement(s);
    }
}
