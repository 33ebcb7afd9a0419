/* Stand-in for the host web-site builder's API (the host is not to be had): a message box; components only construct it. */
package com.netobjects.nfc.api;

public class DMessageBox
{
}
