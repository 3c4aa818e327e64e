package Templet;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * Help page drawn inside MenuCanvas between the top and bottom ad bands, with a back button in the
 * bottom-right corner. On screens under 240 px tall the text scrolls upward on its own each time
 * it is drawn.
 */
public class HelpScreen {

    public  MenuCanvas GC;
    int screenH, screenW;
    int Helpj;
    int Helpy;
   
    int ReduceHieghtBy = 0;     //scroll offset of the help text on small screens
    /**
     * A space followed by "!" ends the current row, and the "!" and that space are dropped. Text
     * is split only at spaces, so each space-separated piece can wrap onto its own row.
     */
    String HelpText = "How to use application : !1. Click start to begi n. ! 2. Click new to launch new gam e. ! 3. Click resume to continu e. ! 4. Hit the bubbles of the same color to win";
       String[] Helparray ;
    Font HelpFont = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL);

    public HelpScreen(final MenuCanvas GC) {
        this.GC = GC;
        this.screenH = GC.getHeight();
        this.screenW = GC.getWidth();

    }

    void draw(Graphics g) {
        screenH = GC.getHeight();
        screenW = GC.getWidth();
        g.setColor(0, 221, 255);
       
         // Rewrapped on every draw against the current width, so a size change takes effect at
         // once.
         Helparray = getTextRows(HelpText, HelpFont, screenW);
        if (screenH < 240) {
            Helpy = GC.addImg.getHeight()+5-ReduceHieghtBy;
            Helpj = 0;
            g.setFont(HelpFont);
            // Clip keeps the scrolled rows out of both ad bands. It starts adH+5 down and is
            // screenH - 2*(adH+5) tall, e.g. screenH 220 and adH 50 give y 55 to 165.
            g.setClip(0, GC.addImg.getHeight()+5, screenW, screenH-2*GC.addImg.getHeight()-10);
             while (Helpj < Helparray.length) {
                g.drawString(Helparray[Helpj], 2, Helpy, Graphics.LEFT | Graphics.TOP);
                 Helpy += HelpFont.getHeight();
                Helpj++;
             }

             //keep scrolling while the text overflows, then jump back
             if(Helpy+HelpFont.getHeight()>screenH - GC.addImg.getHeight()){
                 // Moves the text up 5 px per draw while the row after the last would still end
                 // below the bottom band.
                 ReduceHieghtBy+=5;
             }
             // Once everything fits, the offset turns negative so the next draw starts the text at
             // screenH - adH - 5, just above the bottom band: -220 + 110 = -110, and 55 + 110 =
             // 165. If the sum lands exactly on the band edge, neither branch fires and the text
             // stays put.
             if(Helpy+HelpFont.getHeight()<screenH - GC.addImg.getHeight())
                 ReduceHieghtBy=-(screenH)+2*(GC.addImg.getHeight()+5);

             // Restore the full clip, or the back button and ad lines drawn next would be cut off.
             g.setClip(0, 0, screenW, screenH);
        } else {
            // Tall screens use a fixed layout with no scrolling and no clip.
            Helpy = GC.addImg.getHeight()+5;
            Helpj = 0;
            g.setFont(HelpFont);
              while (Helpj < Helparray.length) {
                g.drawString(Helparray[Helpj], 2, Helpy, Graphics.LEFT | Graphics.TOP);
                Helpy += HelpFont.getHeight();
                 Helpj++;
             }
        }
        // Drawn after the text so they stay on top of it.
        drawBack(g);
         drawAdd(g);
    }

    private void drawAdd(Graphics g) {
        try {
            if (GC.addImg != null) {
                g.setColor(246, 234, 46);
                // 2 px yellow line at the lower edge of the top banner, raised by the same
                // displacement as the banner.
                g.fillRect(0, GC.addImg.getHeight() - GC.AdsHeightDisplacement, screenW, 2);
            }
             if (GC.addImg1 != null) {
                g.setColor(246, 234, 46);
                g.fillRect(0, screenH - GC.addImg1.getHeight() - 2 + GC.AdsHeightDisplacement, screenW, 2);
            }
            

        } catch (Exception ex) {
        }
    }
    void drawBack(Graphics g) {
        g.drawImage(LoadingCanvas.back,screenW - LoadingCanvas.back.getWidth(),screenH -LoadingCanvas.back.getHeight(), Graphics.LEFT | Graphics.TOP);
    }

    void loadImage() {
        

    }

    protected void keyPressed(int keyCode) {
        switch (keyCode) {
            case Constants.UP_KEY:
                HandleUp();
                break;
            case Constants.DOWN_KEY:
                HandleDown();
                break;
            case Constants.LEFT_SOFT_KEY:
                //this LeftSoft Key
                HandleLeft();
                break;
            case Constants.RIGHT_SOFT_KEY:
                //this RightSoft Key
                HandleRight();
                break;
            case Constants.OK_KEY:
                //this OK Key
                HandelOKKey();
                break;

        }
    }

    private void HandleUp() {

    }

    private void HandleDown() {

    }

    /**
     * Opens the bottom banner's URL; a failed request is only logged.
     */
    private void HandelOKKey() {
        try {
            GC.AppMidlet.platformRequest(GC.addURL1);
        } catch (Exception ee) {

            System.out.println("Add");
        }
    }

    private void HandleLeft() {
    }

    private void HandleRight() {
        //Back Key
        GC.Currentscreen = GC.MScreen;
    }
  
    void calculateSelectionitem(int x, int y) {

        if (y < GC.addImg.getHeight()) {
            System.out.println("Top ADS");
        } else if (y >= screenH - GC.addImg.getHeight()) {
            System.out.println("Bottum ADS");
        }


    }

    protected void pointerPressed(int x, int y) {
      calculateSelectionitem(x, y);
    }

    protected void pointerReleased(int x, int y) {
        // Tap zones are tested in order. The first two cover the bottom band except the back
        // button's corner rectangle, and the third covers the top band. A tap inside the button
        // falls through to the last test and returns to the menu.
        if (x > 0 && x < screenW && y > screenH - GC.addImg.getHeight() && y < screenH - LoadingCanvas.back.getHeight()) {
                //open the ad
                keyPressed(Constants.OK_KEY);
                return;
            }
        if (x > 0 && x < screenW-LoadingCanvas.back.getWidth() && y > screenH - GC.addImg.getHeight() && y < screenH ) {
                //open the ad
               keyPressed(Constants.OK_KEY);
                return;
            }
         if (x > 0 && x < screenW&& y > 0 && y < GC.addImg.getHeight() ) {
                //open the ad
                keyPressed(Constants.OK_KEY);
                return;
            }
        if(x > screenW - LoadingCanvas.back.getWidth() && y >  screenH -LoadingCanvas.back.getHeight()){
        GC.Currentscreen = GC.MScreen;
        }
    }

    protected void pointerDragged(int x, int y) {
     
    }
    /**
     * Takes a string and a font which can be used to draw the string on the
     * screen and a width in which the string must be drawn so as to fit within
     * the given width in space.
     *
     * Utilizes the characteristics of the font to break it appropriately at the
     * ends of the words. A token followed by a "!" marker ends its row.
     *
     * Returns a string array which has at each index a string element which
     * must be drawn on the screen on that particular line.
     */
    public static String[] getTextRows(final String text, final Font font, final int width) {
          char spaceChar = ' ';
          String nextChar = "";
          String rowBreak="!";
        //holds the rows of the text string
        final Vector rowsVector = new Vector();
        //holds the current row text
        StringBuffer currentRowText = new StringBuffer();
        //non-inclusive first chars of the token substring 
        int prevIndex = 0;
        //non-inclusive last char of the token substring.
        //string uptil that will be included in the output
        int currIndex = text.indexOf(spaceChar);

        //make the delimeters point past the end of the string if
        //no such delimeter exists
        if (currIndex == -1) {
            // With no space at all, the whole text is one token and one row, even if wider than
            // width.
            currIndex = text.length();
        }
        //width of the current row text
        int rowWidth = 0;
        //width of the current token
        int tokenWidth = 0;
        //width of the single space character
        final int whitespaceWidth = font.stringWidth(" ");
        //current token of the text
        String currentToken = null;
        // Ends only through the break below, since -1 is always replaced by text.length(). Empty
        // text yields an empty array.
        while (currIndex != -1) {
            currentToken = text.substring(prevIndex, currIndex);
            // Reads the character after this space only while at least three characters follow,
            // keeping currIndex + 2 in range. Otherwise nextChar keeps the previous token's value.
            if (currIndex < text.length() - 3) {
                nextChar = text.substring(currIndex + 1, currIndex + 2);
            }
            nextChar.trim();
            //obtain the width of the current token
            tokenWidth = font.stringWidth(currentToken);
            //calculate the width of the current row
            //if a single space character would be added to it
            rowWidth += tokenWidth;
            if (currentRowText.length() > 0) {
                rowWidth += whitespaceWidth;
            }
            //check if the current row plus this token is too long
            if (currentRowText.length() > 0 && rowWidth > width || rowBreak.equalsIgnoreCase(nextChar)) {
                // Before a marker the token closes the current row; on overflow it opens the next
                // one.
                if (rowBreak.equalsIgnoreCase(nextChar)) {
                    currentRowText.append(currentToken);
                }
                //if so add the row to the rows list
                rowsVector.addElement(currentRowText.toString());
                //and start a new row with the current row empty
                currentRowText.setLength(0);
                //and add the current token to it
                if (!rowBreak.equalsIgnoreCase(nextChar)) {
                    currentRowText.append(currentToken);
                }
                //set the rowWidth
                rowWidth = tokenWidth;
            } else {
                //otherwise simply add the token to the
                //current rows text
                //if this isnt the start of the row then add
                //a space character
                if (currentRowText.length() > 0) {
                    currentRowText.append(spaceChar);
                }
                currentRowText.append(currentToken);
            }
            //if the end of the text string has been reached then discontinue
            if (currIndex == text.length()) {
                break;
            }
            //setup the indices
            if (rowBreak.equalsIgnoreCase(nextChar)) {
                // Skip the space and the "!". In " ! 3." the next character is another space,
                // giving an empty token that adds nothing.
                prevIndex = currIndex + 2;
            } else {
                prevIndex = currIndex + 1;
            }
            currIndex = text.indexOf(spaceChar, prevIndex);
            //make the delimeters point past the end of the string if
            //no such delimeter exists
            if (currIndex == -1) {
                currIndex = text.length();
            }
        }
        //after the loop has completed the last line
        //if it is nonempty then add it. this add the end
        //of the string
        if (currentRowText.length() > 0) {
            rowsVector.addElement(currentRowText.toString());
        }
        //now instantiate and fill the array of string rows
        //that will be returned
        String[] rowsArray = new String[rowsVector.size()];
        rowsVector.copyInto(rowsArray);
        //return the rows
        return rowsArray;

    }
}
