/*
 * Checks that TextWriter places character cells by the given anchors, by reading the sprite's
 * reference pixel and frame after each string. The last cell drawn is the one seen. Also checks
 * that Constants measures strings with the default font.
 */
package Templet;

import static org.junit.Assert.*;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.Test;

public class TextTest {

    @Test
    public void bitmapTextPlacesCellsByAnchors() throws Exception {
        Phone.start();
        TextWriter writer = new TextWriter();
        Graphics g = Image.createImage(176, 176).getGraphics();
        writer.paint(g, "AB", 100, 50, TextWriter.RIGHT, TextWriter.TOP);
        // Anchored right, the last of two cells starts one cell left of x 100.
        assertEquals(100 - 2 * TextWriter.CELLW + TextWriter.CELLW, writer.sprite.getRefPixelX());
        assertEquals(50, writer.sprite.getRefPixelY());
        assertEquals(1, writer.sprite.getFrame());
        writer.paint(g, "AB", 100, 50, TextWriter.HCENTER, TextWriter.BOTTOM);
        assertEquals(100, writer.sprite.getRefPixelX());
        // Anchored bottom, cells sit one cell height above y 50.
        assertEquals(50 - TextWriter.CELLH, writer.sprite.getRefPixelY());
        writer.paint(g, "z", 100, 50, TextWriter.LEFT, TextWriter.VCENTER);
        assertEquals(100, writer.sprite.getRefPixelX());
        assertEquals(50 - TextWriter.CELLH / 2, writer.sprite.getRefPixelY());
        // The frame follows the character drawn: 1 for B, 51 for z.
        assertEquals(51, writer.sprite.getFrame());
        writer.paint(g, "A\nB", 100, 50, TextWriter.LEFT, TextWriter.TOP);
        // With a newline in the string, the last cell is still two cells right of the anchor.
        assertEquals(100 + 2 * TextWriter.CELLW, writer.sprite.getRefPixelX());
        assertEquals(1, writer.sprite.getFrame());
    }

    @Test
    public void stringWidthIsDefaultFontWidth() throws Exception {
        Phone.start();
        assertEquals(Font.getDefaultFont().stringWidth("Aqua Bubbles"), Constants.getStringWidth("Aqua Bubbles"));
    }
}
