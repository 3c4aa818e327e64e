/*
 * Wraps an MIDP image together with an integer id and display scale.
 */
package Frozen;

import javax.microedition.lcdui.Image;

public class BmpWrap {

	public Image bmp;
	public int id;
	public double displayScale;

	BmpWrap(int id) {
		this.id = id;
	}
}
