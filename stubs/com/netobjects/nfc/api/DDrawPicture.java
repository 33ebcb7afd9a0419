/* Stand-in for the host web-site builder's API (the host is not to be had): a picture object on a page. */
package com.netobjects.nfc.api;

import java.io.File;

public class DDrawPicture
{
    private String imageFile = "", pictureText = "", htmlBefore = "", htmlAfter = "";
    private boolean usePictureText;
    private int left, top, right, bottom, stretch;

    /** The component's folder, from the system property "codebase", ending in a separator. */
    public String getCodeBase()
    {
        String folder = System.getProperty("codebase", ".");
        return folder.endsWith("/") || folder.endsWith(File.separator) ? folder : folder + File.separator;
    }

    public void setImageFile(String file) { imageFile = file; }

    public void setUsePictureText(boolean use) { usePictureText = use; }

    public void setPictureText(String text) { pictureText = text; }

    public void SetPositionRect(int left, int top, int right, int bottom)
    {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    public void setStretch(int stretch) { this.stretch = stretch; }

    public void setHTMLBefore(String html) { htmlBefore = html; }

    public void setHTMLAfter(String html) { htmlAfter = html; }

    /** The HTML the host publishes for the picture: HTML-before, the image, HTML-after. */
    public String getHTML()
    {
        return htmlBefore + "<IMG SRC=\"" + imageFile + "\" WIDTH=" + (right - left) + " HEIGHT=" + (bottom - top)
            + (usePictureText ? " ALT=\"" + pictureText + "\"" : "") + ">" + htmlAfter;
    }
}
