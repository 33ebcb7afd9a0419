/* Stand-in for the host web-site builder's API (the host is not to be had): reports a component's exceptions. */
package com.netobjects.nfx.util;

import java.awt.Component;

public class ComponentExceptionHandler
{
    public ComponentExceptionHandler(Component parent)
    {
    }

    public void handleException(Throwable t)
    {
        t.printStackTrace();
    }
}
