/*
 * Example host: plays the part of the host web-site builder (not to be had) for GoMenu_2, so that every job
 * runs from one command. It opens a site folder, installs the component, drops it on the site's first page
 * (the wizard opens), shows the inspector, applies the edits given as Name=value, publishes the page and
 * finally lets the component go.
 */
package host;

import GoMenu.GoMenu_2;
import com.netobjects.nfc.api.CStringArray;
import com.netobjects.nfc.api.DAssetManager;
import com.netobjects.nfc.api.DDrawPicture;
import com.netobjects.nfc.api.DLayout;
import com.netobjects.nfc.api.DRect;
import com.netobjects.nfc.api.IDInspector;

import java.io.File;
import java.util.Arrays;

public class Host
{
    public static void main(String[] args)
    {
        DAssetManager mgr = new DAssetManager();
        File[] files = new File(args[0]).listFiles();
        Arrays.sort(files);
        int page = -1;
        for (File file : files) {
            boolean html = file.getName().endsWith(".html");
            int id = mgr.AddAsset(file.getPath(), html ? "Page" : "File", file.getName());
            if (html && (page < 0 || file.getName().equals("index.html"))) page = id;
        }
        useComponent(mgr, page, Arrays.copyOfRange(args, 1, args.length));

        // The component is let go: the garbage collector and finalization run its onFinalize.
        for (int i = 0; i < 3; i++) {
            System.gc();
            System.runFinalization();
        }
        System.out.println("Assets left:");
        for (DAssetManager.Asset asset : mgr.getAssets()) System.out.println("  " + asset);
        System.exit(0);
    }

    static void useComponent(DAssetManager mgr, int page, String[] edits)
    {
        GoMenu_2 menu = new GoMenu_2();
        System.out.println("Installed: " + menu.onInstall(mgr, "GoMenu"));
        DLayout layout = new DLayout();
        menu.onDrop(layout, new DRect(10, 10, 50, 20), 1);

        IDInspector inspector = property -> {
            CStringArray names = new CStringArray(), types = new CStringArray();
            menu.onInspect(names, types);
            System.out.println("Inspector:");
            for (int i = 0; i < names.size(); i++) {
                System.out.println("  " + names.get(i) + " (" + types.get(i) + ") = " + menu.PropertyListener(names.get(i), null, 1, 0, null));
            }
        };
        inspector.OnPropertyChanged(-1);
        for (String edit : edits) {
            int eq = edit.indexOf('=');
            System.out.println("Edit: " + edit);
            menu.PropertyListener(edit.substring(0, eq), edit.substring(eq + 1), 0, 0, inspector);
        }

        menu.onPublish(mgr, page);
        System.out.println("Published:");
        for (DDrawPicture picture : layout.getObjects()) System.out.println(picture.getHTML());
    }
}
