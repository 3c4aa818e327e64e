/*
 * Draws text from a bitmap font whose glyphs are 6 by 8 cells of one image, used as frames of a
 * Sprite. A character's position in CharLine is its frame number. setXY turns the anchors into a
 * top-left start, and paint steps one cell right per character.
 */
package Templet;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class TextWriter {

    public static final int TOP = 1;
    public static final int BOTTOM = 2;
    public static final int LEFT = 3;
    public static final int RIGHT = 4;
    public static final int HCENTER = 5;
    public static final int VCENTER = 6;
    public static final int CELLH = 8;
    public static final int CELLW = 6;
    public Sprite sprite;
    public static Image Text_Image;
    /**
     * indexOf returns the first match, so for characters listed twice only the earlier frame is
     * ever drawn.
     */
    private String CharLine = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz~!#$%^*()~_+-\\|{}[]:;\"\"<>&,./?=@ 0123456789'";
    int X;
    int Y;

    public TextWriter() {
        try {
            Text_Image = Image.createImage("/MoonglabsRes/Text.png");
        } catch (Exception e) {
        }
        sprite = new Sprite(Text_Image, CELLW, CELLH);
    }

    /**
     * Characters missing from CharLine are skipped but still take their cell, leaving a gap.
     */
    public void paint(Graphics g, String text, int Xco, int Yco, int XANCOR, int YANCOR) {
        setXY(text.length(), Xco, Yco, XANCOR, YANCOR);
        for (int i = 0; i < text.length(); i++) {
            int indexOfChar = CharLine.indexOf(text.charAt(i));
            if (indexOfChar < 0) continue;
            sprite.setRefPixelPosition(X + (i * CELLW), Y);
            sprite.setFrame(indexOfChar);
            sprite.paint(g);
        }
    }

    int searchchar(char ch) {
        int i = 0;
        do {
            if (CharLine.charAt(i) == ch) {
                return i;
            }

            i++;
        } while (i < CharLine.length() - 1);
        return i;
    }

    /**
     * Width is length times CELLW, e.g. 10 characters centred at 100 start at 100 - 30 = 70. An
     * unmatched anchor leaves that coordinate as the previous call set it.
     */
    void setXY(int len, int Xco, int Yco, int XANCOR, int YANCOR) {

        if (YANCOR == TOP) {
           
            this.Y = Yco;
        } else if (YANCOR == BOTTOM) {
             
            this.Y = Yco - CELLH;
        }
        else if (YANCOR == VCENTER) {
           
            this.Y = Yco - CELLH/2;
        }
        if (XANCOR == LEFT) {
             
            this.X = Xco;
        } else if (XANCOR == RIGHT) {
             
            this.X = Xco - len * CELLW;
        } else if (XANCOR == HCENTER) {
             
            this.X = Xco - (len * CELLW) / 2;
        }

    }
}
