/*
 * Builds a page component that, when published, becomes a drop-down menu of links with an optional
 * go button. onInstall resets the state and keeps the asset manager. onDrop places a picture
 * placeholder and runs a wizard; each chosen link is turned into asset id text in linkURLs, beside
 * its display name in linkNames. onInspect and PropertyListener show and edit that same state in
 * the inspector, onPublish writes a form, its options and a JavaScript navigation function into
 * the placeholder's HTML, and onFinalize removes the link and icon assets. onInstall must run
 * before onDrop, and onDrop before onPublish, since they allocate the vectors and the placeholder.
 */
package GoMenu;

import com.netobjects.nfc.api.CStringArray;
import com.netobjects.nfc.api.ComponentApp;
import com.netobjects.nfc.api.DAssetManager;
import com.netobjects.nfc.api.DDrawPicture;
import com.netobjects.nfc.api.DLayout;
import com.netobjects.nfc.api.DMessageBox;
import com.netobjects.nfc.api.DRect;
import com.netobjects.nfc.api.IDInspector;
import com.netobjects.nfx.sitebrowser.SiteBrowser;
import com.netobjects.nfx.util.ComponentExceptionHandler;
import javax.swing.UIManager;

import java.awt.Color;
import java.awt.Frame;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Vector;

public class GoMenu_2 extends ComponentApp
{
    transient DMessageBox mbox = new DMessageBox();
    private static transient String metalClassName = "com.sun.java.swing.plaf.metal.MetalLookAndFeel";
    private static transient String motifClassName = "com.sun.java.swing.plaf.motif.MotifLookAndFeel";
    private static transient String windowsClassName = "com.sun.java.swing.plaf.windows.WindowsLookAndFeel";

    /**
     * Created with null. It receives any Throwable caught in onDrop and is also handed to the site
     * browser and the wizard.
     */
    transient ComponentExceptionHandler dmHandler = new ComponentExceptionHandler(null);
    /**
     * Count of menu items; the item loops in onFinalize, onInspect, onPublish and PropertyListener
     * run to this count and index linkNames and linkURLs with it.
     */
    int numLinks;
    Vector linkNames; // link display names
    Vector linkTemp; // link data from the wizard
    /**
     * Code that reads entries treats them as either empty, meaning the item goes nowhere, or the
     * decimal text of an asset id, which it parses with Integer.parseInt.
     */
    Vector linkURLs; // asset ids of the links
    String menuButtonText; // Form's button text
    int menuIconFile; // Custom Button fileID
    /**
     * 0 is a forms button, 1 a custom graphic and 2 no button; the value picks the inspector rows
     * in onInspect and the HTML written by onPublish.
     */
    int componentAppearance; // Form's Button, Custom Button, or No Button
    /**
     * Set to 50 by onInstall; caps the item count written through PropertyListener.
     */
    int MaxLinks;
    transient GoMenuWizard wizard;
    DAssetManager assetMan;

    IDInspector spect;
    /**
     * Placeholder picture created in onDrop; onPublish writes the menu markup into its HTML before
     * and after text.
     */
    DDrawPicture theComponent;
    String codebase;

    protected void onFinalize()
    {
        // remove the link assets
        for (int tempInt = 0; tempInt < numLinks; tempInt++) {
            // Empty entries hold no asset id and would make Integer.parseInt throw, so they are
            // skipped.
            if (!linkURLs.elementAt(tempInt).equals("")) {
                assetMan.RemoveAsset(Integer.parseInt((String) linkURLs.elementAt(tempInt)));
            }
        }
        // add a dummy asset, then remove it
        int DummyID = assetMan.AddAsset(codebase + "go.gif", "Image", "");
        assetMan.RemoveAsset(DummyID);
        assetMan.RemoveAsset(DummyID);

        // remove icon image file
        assetMan.RemoveAsset(menuIconFile);
        assetMan.RemoveAsset(menuIconFile);
    }
    
    public void onCopy()
    {
    }
    
    /**
     * Only a reserved value of 1 does any work; 0 and other values leave the component unchanged.
     * It relies on onInstall having set assetMan and allocated linkURLs. Any Throwable, including
     * one from the wizard, goes to dmHandler instead of propagating.
     */
    public void onDrop(DLayout layout, DRect bounds, int reserved)
    {
        try {
            switch (reserved) {
                case 0: { break; }
                case 1: {
                    theComponent = new DDrawPicture();
                    //CaptureCodeBase
                    codebase = theComponent.getCodeBase();
                    theComponent.setImageFile(codebase + "go.gif");
                    theComponent.setUsePictureText(true);
                    theComponent.setPictureText("Go Menu");
                    // The placeholder is at least 72 by 26: bounds from left 10 to right 50 give a
                    // width of 40, which is raised to 72, and the rectangle is rebuilt from the
                    // top-left corner.
                    int width = bounds.getRight()-bounds.getLeft();
                    int height = bounds.getBottom()-bounds.getTop();
                    if (width<72) width=72;
                    if (height<26) height=26;
                    theComponent.SetPositionRect(bounds.getLeft(), bounds.getTop(), bounds.getLeft()+width, bounds.getTop()+height);
                    theComponent.setStretch(2);
                    layout.AddObject(theComponent);
                    
                    // launch browser and goto wizard dialog
                    try {
                        //Set look and feel
                        UIManager.setLookAndFeel(windowsClassName);
                    } catch (Throwable weSuppliedALookAndFeelSoShouldBeOK) { }
                    
                    // The site browser is rooted at the codebase and handed to the wizard, where
                    // the user picks links.
                    SiteBrowser sb = new SiteBrowser(codebase, codebase, dmHandler);
                    sb.setBackground(Color.white);
                    
                    wizard = new GoMenuWizard("Go Menu", dmHandler, sb, codebase, assetMan);                    
                    // Only a dialog result of 0 copies the wizard's data; any other result leaves
                    // the links, text and icon as onInstall set them.
                    if (wizard.showDialog(new Frame()) == 0) {
                        linkTemp = wizard.getLinkData();
                        linkNames = wizard.getNameData();
                        // Looping to linkNames.size() while reading linkTemp requires linkTemp to
                        // hold at least as many entries; each pass adds exactly one linkURLs
                        // entry, so indexes stay aligned with the names.
                        for (int tempInt = 0; tempInt < linkNames.size(); tempInt++) {
                            String tempString = (String) linkTemp.elementAt(tempInt);
                            // Internal, smart and file links carry their value in parentheses
                            // after a marker, and the text between the last '(' and the last ')'
                            // is stored, so 'Home......internal(42)' stores '42'.
                            if (tempString.lastIndexOf("......internal(")!=-1) {
                                //Internal Link
                                tempString = tempString.substring(tempString.lastIndexOf("(")+1, tempString.lastIndexOf(")"));
                                linkURLs.addElement(tempString);
                            } else if (tempString.lastIndexOf("......smart(")!=-1) {
                                tempString = tempString.substring(tempString.lastIndexOf("(")+1, tempString.lastIndexOf(")"));
                                linkURLs.addElement(tempString);
                            } else if (tempString.lastIndexOf("......file(")!=-1) {
                                tempString = tempString.substring(tempString.lastIndexOf("(")+1, tempString.lastIndexOf(")"));
                                linkURLs.addElement(tempString);
                            } else {
                                // External Link
                                try {
                                    String name = (String) linkNames.elementAt(tempInt);
                                    URL url = new URL((String) linkTemp.elementAt(tempInt)); // link
                                    // Any other string is taken as an absolute URL: an external
                                    // link asset named after the item is created, and its id is
                                    // stored as text.
                                    int id = assetMan.createExternalLinkAsset(url, name); // create asset in project
                                    linkURLs.addElement(Integer.toString(id)); // add id to links vector
                                } catch (MalformedURLException ex) {
                                    linkURLs.addElement(""); // goes nowhere, and the vectors stay aligned
                                }
                            }
                        }
                        numLinks = linkNames.size();
                        componentAppearance = wizard.getAppearance();
                        menuButtonText = wizard.getButtonText();
                        // The chosen graphic is added as an image asset, and its id is kept for
                        // the custom-graphic appearance.
                        menuIconFile = assetMan.AddAsset(wizard.getButtonGraphic(), "Image", "");
                    }
                }
            }
        }
        catch (Throwable t) {
            if (dmHandler != null) dmHandler.handleException(t);
        }
    }
    
    protected void onImport()
    {
    }
    
    /**
     * Adds inspector rows as property and type pairs in order: the format, then the text row for
     * appearance 0 or the image row for 1 (neither for 2), the item count, and a URL and a text
     * row for each item, numbered from 1. These names must match the ones PropertyListener
     * compares.
     */
    public void onInspect(CStringArray property, CStringArray type)
    {
            property.Set("Button Format");
            type.Set("Set(Forms Button|Custom Graphic|No Button)");
            
            if (componentAppearance == 0) {
                property.Set("Button Text");
                type.Set("String");
            } else if (componentAppearance == 1) {
                property.Set("Button Image");
                type.Set("Image");
            }

        property.Set("Number of Items");
        type.Set("Collection");
        
        for (int i = 0; i < numLinks; i++)
        {
            property.Set("URL for Item " + Integer.toString(i + 1));
            type.Set("Link");
            
            property.Set("Text for Item " + Integer.toString(i + 1));
            type.Set("String");
        }
        
    }
    
    /**
     * Resets the component to a forms button with no links and keeps mgr for later asset calls;
     * the returned text is the component's name.
     */
    public String onInstall(DAssetManager mgr, String regname)
    {
        componentAppearance = 0; // start with forms button
        linkNames = new Vector(); // allocate space for link names
        linkURLs = new Vector(); // allocate space for link asset ids
        numLinks = 0; // start with no links in list
        MaxLinks = 50;
        menuButtonText = ""; // default text = empty string
        assetMan = mgr;
        return("Go Menu");
    }

    //Called when we're published
    public void onPublish(DAssetManager assetMan, int jssf) 
    {
        String menuSelector = "Select a link";
        // Opening an HTML comment before the placeholder and closing it at the start of the
        // after-text hides the picture's own markup, so only the menu shows.
        theComponent.setHTMLBefore("<!-- Comment out Fusion's HTML IMG tag");
        String fName = "GMForm";
        String fName2 = this.toString();
        final String separator = "@";
        // The form name adds the text after the last '@' in toString(), so 'x@1f3a' gives
        // 'GMForm1f3a'; with no '@', lastIndexOf returns -1 and the whole string is added. The
        // same name prefixes the JavaScript function, which ties the form to it.
        fName += fName2.substring(fName2.lastIndexOf(separator) + 1);
        String newString = "<FORM NAME=\"" + fName + "\"";
        // Each appearance calls the navigation function from one place: 1 from the form's
        // ONSUBMIT, 2 from the select's ONCHANGE, and 0 from the button's ONCLICK below.
        if (componentAppearance == 1) { // Custom Image
            newString += " ONSUBMIT=\"" + fName + "Link()\" language=\"JavaScript\">";
        } else {
            newString += ">";
        }
        newString += "<SELECT NAME=\"GoMenu\"";
        if (componentAppearance == 2) { // No Button
            newString += " ONCHANGE=\"" + fName + "Link()\" language=\"JavaScript\">";
        } else {
            newString += ">";
        }
        // The first option has an empty value, so the function does nothing while it is selected.
        newString += "<OPTION SELECTED VALUE>" + menuSelector;
    
        for (int tempInt = 0; tempInt < numLinks; tempInt++){
            String URL2Add = (String) linkURLs.elementAt(tempInt);
            // An empty entry is written as an empty value; otherwise the asset id becomes a
            // location relative to the page being published.
            if (!URL2Add.equals("")) {
                URL2Add = assetMan.GetAssetRelativeLocation(Integer.parseInt(URL2Add), jssf, 1);
            }
            newString += "<OPTION VALUE=\"" + URL2Add + "\">" + linkNames.elementAt(tempInt);
        }
    
        newString += "</SELECT>";

        if (componentAppearance == 0) { // Forms Button
            newString +="<INPUT TYPE=\"BUTTON\" VALUE=\"" + menuButtonText + "\"";
            newString += " ONCLICK=\"" + fName + "Link()\" language=\"JavaScript\">";
        } else if (componentAppearance == 1) { // Custom Image
            newString += "<A HREF=\"#\" ONCLICK=\"" + fName + "Link(); return(false)\">";
            newString += "<INPUT TYPE=IMAGE SRC=\"" + assetMan.GetAssetRelativeLocation(menuIconFile, jssf, 1) + "\" ALT=\"GO\" BORDER=0></A>";
        }
    
        newString += "</FORM>";
    
        newString += "<script language=\"JavaScript\">" ;
    
    
        // The generated function acts only on a non-empty selected value. Inside frames it walks
        // the parents up to the top window, loads values containing '://' into that window's
        // body.window and others into the top window. Outside frames it uses the top window, and
        // it then resets the menu to the first option.
        newString += "function " + fName + "Link(){ var a = document." + fName + ".GoMenu.options[document." + fName + ".GoMenu.selectedIndex].value +\"\"; " ;
        newString += "if(a != ''){ if(parent!=self){ var f = self; while(f!=window.top){ f = f.parent; } " ;
        newString += "if(a.indexOf(\"://\")!=-1){ f.body.window.location.href = a;}else{ window.top.location.href = a; } " ;
        newString += "}else{ window.top.location.href = a; } document." + fName + ".GoMenu.selectedIndex=0; } }" ;
    
        newString += "</script>" ;
    
        theComponent.setHTMLAfter("--> " + newString);
    }
    
    public void onUnInstall(DAssetManager mgr)
    {
    }
    
    /**
     * Mode 1 reads a property and returns its value as text; any other mode writes value. A read
     * of an unknown property, or of Button Text or Button Image while the appearance does not show
     * it, returns an empty string.
     */
    public String PropertyListener(String property, String value, int mode, int reserved, IDInspector spect)
    {
        if (mode == 1) {
            // A read returns as soon as it finds the property, so it refreshes the inspector first.
            if (spect != null)
                spect.OnPropertyChanged(-1); // Refresh Inspector
            if (property.compareTo("Number of Items") == 0)
                return Integer.toString(numLinks);
            else if (property.compareTo("Button Format") == 0) {
                return Integer.toString(componentAppearance);
            } else if (componentAppearance == 0) {
                if (property.compareTo("Button Text") == 0)
                    return new String(menuButtonText);
            } else if (componentAppearance == 1) {
                if (property.compareTo("Button Image") == 0)
                    return Integer.toString(menuIconFile);
            }
            for (int tempInt = 0; tempInt < numLinks; tempInt++) {
                if (property.compareTo("Text for Item " + Integer.toString(tempInt + 1)) == 0) {
                    return new String((String)linkNames.elementAt(tempInt));
                } else if (property.compareTo("URL for Item " + Integer.toString(tempInt + 1)) == 0) {
                    return new String((String)linkURLs.elementAt(tempInt));
                }
            }
        } else {
            if (property.compareTo("Number of Items") == 0)
            {
                // Integer.parseInt throws NumberFormatException for non-numeric text, which leaves
                // this method. The count is clamped to 0..MaxLinks, so '75' with MaxLinks 50 gives
                // 50, and '-3' gives 0.
                int newLinks = Integer.parseInt(value, 10);
                if (newLinks < 0)
                    newLinks = 0;
                if (newLinks > MaxLinks)
                    newLinks = MaxLinks;
                if (newLinks < numLinks) {
                    for (int i = numLinks - 1; i >= newLinks; i--) {
                        if (!linkNames.elementAt(i).equals("")) {
                            linkNames.removeElementAt(i);
                        }
                        if (!linkURLs.elementAt(i).equals("")) {
                            linkURLs.removeElementAt(i);
                        }
                    }
                }
                // A raised count pads both vectors with empty entries, so a new item reads as empty
                // and can be written, published and finalized.
                while (linkNames.size() < newLinks) linkNames.addElement("");
                while (linkURLs.size() < newLinks) linkURLs.addElement("");
                numLinks = newLinks;
            } else if (property.compareTo("Button Format") == 0) {
                // Stored as given; any value other than 0, 1 or 2 shows neither row and publishes
                // a select with no button and no call to the function.
                componentAppearance = Integer.parseInt(value,10);
            } else if (componentAppearance == 0) {
                if (property.compareTo("Button Text") == 0) {
                    menuButtonText = new String(value);
                }
            } else if (componentAppearance == 1) {
                if (property.compareTo("Button Image") == 0) {
                    menuIconFile = Integer.parseInt(value,10);
                }
            }
            // Item properties are matched by number, so 'Text for Item 3' writes index 2; a null
            // value that reaches this loop is stored as an empty string.
            for (int tempInt = 0; tempInt < numLinks; tempInt++) {
                if (value == null) {
                    value = new String("");
                }
                if (property.compareTo("Text for Item " + Integer.toString(tempInt + 1)) == 0) {
                    linkNames.setElementAt(value, tempInt);
                }
                if (property.compareTo("URL for Item " + Integer.toString(tempInt + 1)) == 0) {
                    linkURLs.setElementAt(value, tempInt);
                    // When a URL is set and the item text is empty, the asset's name becomes the
                    // text. This requires value to be a numeric asset id; a cleared URL sets no text.
                    if (linkNames.elementAt(tempInt).equals("") && !value.equals("")) {
                        linkNames.setElementAt(assetMan.GetAssetName(Integer.parseInt((String) linkURLs.elementAt(tempInt))), tempInt);
                    }
                }
            }
        }
        // The inspector is refreshed after every write.
        if (mode != 1 && spect != null)
            spect.OnPropertyChanged(-1); // Refresh Inspector
        
        // Writes, and reads that match nothing, return an empty string.
        return "";
    }
}
