/* Stand-in for the host web-site builder's API (the host is not to be had): the assets of the site open in the host. */
package com.netobjects.nfc.api;

import java.io.File;
import java.net.URL;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

public class DAssetManager
{
    /** One asset: a file of the site, or an external link located at its URL. */
    public static class Asset
    {
        public final int id;
        public final String location, type, name;
        int references = 1;

        Asset(int id, String location, String type, String name)
        {
            this.id = id;
            this.location = location;
            this.type = type;
            this.name = name;
        }

        public String toString()
        {
            return id + " " + type + " " + name + " " + location;
        }
    }

    private static DAssetManager open;
    private final Map<Integer, Asset> assets = new LinkedHashMap<>();
    private int lastId;

    /** The manager made last is the site open in the host. */
    public DAssetManager()
    {
        open = this;
    }

    public static DAssetManager getOpenSite()
    {
        return open;
    }

    public Collection<Asset> getAssets()
    {
        return assets.values();
    }

    /** A new asset, or for a file already held that asset with one more reference. */
    public int AddAsset(String file, String type, String name)
    {
        for (Asset asset : assets.values()) {
            if (asset.location.equals(file)) {
                asset.references++;
                return asset.id;
            }
        }
        return add(file, type, name.isEmpty() ? new File(file).getName() : name);
    }

    public int createExternalLinkAsset(URL url, String name)
    {
        return add(url.toString(), "Link", name);
    }

    private int add(String location, String type, String name)
    {
        int id = ++lastId;
        assets.put(id, new Asset(id, location, type, name));
        return id;
    }

    /** Takes one reference away; the asset is forgotten at none. */
    public void RemoveAsset(int id)
    {
        Asset asset = assets.get(id);
        if (asset != null && --asset.references == 0) {
            assets.remove(id);
        }
    }

    public String GetAssetName(int id)
    {
        return assets.get(id).name;
    }

    /** An external link's URL, else the asset's location relative to the folder of page asset {@code page}. */
    public String GetAssetRelativeLocation(int id, int page, int flags)
    {
        Asset asset = assets.get(id);
        if (asset.type.equals("Link")) {
            return asset.location;
        }
        Path folder = Paths.get(assets.get(page).location).toAbsolutePath().normalize().getParent();
        Path file = Paths.get(asset.location).toAbsolutePath().normalize();
        return folder.relativize(file).toString().replace(File.separatorChar, '/');
    }
}
