/* Stand-in for the host web-site builder's API (the host is not to be had): the base class of a component. */
package com.netobjects.nfc.api;

/** The callbacks the host calls on a component. */
public abstract class ComponentApp
{
    public abstract String onInstall(DAssetManager mgr, String regname);

    public abstract void onDrop(DLayout layout, DRect bounds, int reserved);

    public abstract void onInspect(CStringArray property, CStringArray type);

    public abstract String PropertyListener(String property, String value, int mode, int reserved, IDInspector spect);

    public abstract void onPublish(DAssetManager assetMan, int page);

    protected abstract void onFinalize();

    /** The host has let the component go. */
    @SuppressWarnings("deprecation")
    protected void finalize()
    {
        onFinalize();
    }
}
