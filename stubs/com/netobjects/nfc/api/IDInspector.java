/* Stand-in for the host web-site builder's API (the host is not to be had): the host's property inspector. */
package com.netobjects.nfc.api;

public interface IDInspector
{
    /** Asks the inspector to read the properties again; -1 means all of them. */
    void OnPropertyChanged(int property);
}
