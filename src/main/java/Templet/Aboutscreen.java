/*
 * Draws the about page and lets keys and touch pick one of three targets: the top advertisement
 * band (0), the privacy-policy link (1) and the bottom band (MaxItem + 1). Arrow keys or a pointer
 * press set SelectedItem, and draw marks it. OK, or a pointer release over a target, opens that
 * target's address through the owning midlet's platformRequest. The right soft key or the back
 * image returns to the canvas's menu screen.
 */
package Templet;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public class Aboutscreen {

  public MenuCanvas GC;
  int screenH, screenW;
  Font Aboutfont = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL);
  int SelectedItem = 1;
  int MaxItem = 1;
  int selectedMenuMinValue, selectedMenuMaxValue;
  /**
   * Whether the top and bottom bands join key navigation; only selectedMenuMinMaxValue reads them,
   * and only the constructor calls it, so later changes need another call.
   */
  boolean[] isAsdOn = new boolean[]{true, true};

  public Aboutscreen(MenuCanvas GC) {
    this.GC = GC;
    screenH = GC.getHeight();
    screenW = GC.getWidth();

    selectedMenuMinMaxValue();

  }

  /**
   * Sets the wrap range for the arrow keys: 0 to 2 with both flags on, and a disabled end drops to
   * 1 or MaxItem.
   */
  void selectedMenuMinMaxValue() {

    if (isAsdOn[0]) {
      selectedMenuMinValue = 0;
    } else {
      selectedMenuMinValue = 1;
    }

    if (isAsdOn[1]) {
      selectedMenuMaxValue = MaxItem + 1;
    } else {
      selectedMenuMaxValue = MaxItem;
    }
  }

  void draw(Graphics g) {

    this.screenH = GC.getHeight();
    this.screenW = GC.getWidth();

    g.setColor(0, 221, 255);

    g.setFont(Aboutfont);
    // Lines step down from below the top band by font height plus 5, so line n sits at adHeight +
    // 5 + n * (fontHeight + 5).
    g.drawString("Aqua", screenW / 2, MenuCanvas.addImg.getHeight() + 5, Graphics.HCENTER | Graphics.TOP);

    g.drawString("Bubbles", screenW / 2, MenuCanvas.addImg.getHeight() + 5 + Aboutfont.getHeight() + 5, Graphics.HCENTER | Graphics.TOP);
    g.drawString("Version: 1.0.0", screenW / 2, MenuCanvas.addImg.getHeight() + 5 + 2 * (Aboutfont.getHeight() + 5), Graphics.HCENTER | Graphics.TOP);
    g.drawString("Developed By:", screenW / 2, MenuCanvas.addImg.getHeight() + 5 + 3 * (Aboutfont.getHeight() + 5), Graphics.HCENTER | Graphics.TOP);

    g.drawString("Sample Studio", screenW / 2, MenuCanvas.addImg.getHeight() + 5 + 4 * (Aboutfont.getHeight() + 5), Graphics.HCENTER | Graphics.TOP);
    drawHyperLink(g);
    drawBack(g);

    drawAdd(g);
  }

  private void drawHyperLink(Graphics g) {
    g.setColor(0, 0, 255);
    g.drawString("Read Privacy policy", screenW / 2, screenH - MenuCanvas.addImg.getHeight() - (Aboutfont.getHeight() + 5), Graphics.HCENTER | Graphics.TOP);
  }

  /**
   * Marks the selection with a yellow bar at the chosen band, or otherwise underlines the link in
   * the blue left by drawHyperLink, which is why draw calls this last. Exceptions are caught, so a
   * failed highlight leaves the frame as drawn.
   */
  private void drawAdd(Graphics g) {
    try {
      if (MenuCanvas.addImg != null && SelectedItem == 0) {
        g.setColor(246, 234, 46);
        g.fillRect(0, (MenuCanvas.addImg.getHeight() - MenuCanvas.AdsHeightDisplacement), screenW, 2);
      } else if (MenuCanvas.addImg1 != null && SelectedItem == MaxItem + 1) {
        g.setColor(246, 234, 46);
        g.fillRect(0, (screenH - MenuCanvas.addImg.getHeight() - 2) + MenuCanvas.AdsHeightDisplacement, screenW, 2);

      } else {
        g.fillRect(screenW / 2 - Aboutfont.stringWidth("Read Privacy policy") / 2, screenH - MenuCanvas.addImg.getHeight() - 5, Aboutfont.stringWidth("Read Privacy policy"), 2);
      }

    } catch (Exception e) {
    }
  }

  void drawBack(Graphics g) {
    g.drawImage(LoadingCanvas.back, screenW - LoadingCanvas.back.getWidth(), screenH - LoadingCanvas.back.getHeight(), Graphics.LEFT | Graphics.TOP);
  }

  void loadImage() {
  }

  /**
   * Called when a key is pressed.
   */
  protected void keyPressed(int keyCode) {
    switch (keyCode) {
      case Constants.UP_KEY:
        HandleUp();
        break;
      case Constants.DOWN_KEY:
        HandleDown();
        break;
      case Constants.OK_KEY:
        HandelOKKey();
        break;
      case Constants.LEFT_SOFT_KEY:
        HandleLeft();
        break;
      case Constants.RIGHT_SOFT_KEY:
        HandleRight();
        break;
    }
  }

  /**
   * From 0 the value becomes -1, below the minimum, so it wraps to 2; HandleDown likewise wraps 3
   * back to 0.
   */
  private void HandleUp() {
    SelectedItem--;
    if (SelectedItem < selectedMenuMinValue) {
      SelectedItem = selectedMenuMaxValue;
    }
  }

  private void HandleDown() {
    SelectedItem++;
    if (SelectedItem > selectedMenuMaxValue) {
      SelectedItem = selectedMenuMinValue;
    }
  }

  /**
   * A failing platformRequest only prints a message, and the screen stays unchanged.
   */
  private void HandelOKKey() {

    if (SelectedItem == 0) {
      try {
				 GC.AppMidlet.platformRequest(MenuCanvas.addURL);
      } catch (Exception ee) {
        System.out.println("Add");
      }
    } else if (SelectedItem == 1) {

      try {
				 GC.AppMidlet.platformRequest(Constants.HyperLink);
      } catch (Exception ee) {
        System.out.println("Add");
      }


    } else if (SelectedItem == MaxItem + 1) {
      try {
			 GC.AppMidlet.platformRequest(MenuCanvas.addURL1);
      } catch (Exception ee) {
        System.out.println("Add");
      }

    }

  }

  private void HandleLeft() {
  }

  private void HandleRight() {
    GC.Currentscreen = GC.MScreen;
  }

  /**
   * Uses height only: the top band gives 0, the bottom band 2 and the row above it the link. With
   * screen 320, band 50 and font 12, y < 50 gives 0, y >= 270 gives 2, and 253 to 269 gives 1;
   * other heights keep the previous item.
   */
  void calculateSelectionitem(int x, int y) {

    if (y < MenuCanvas.addImg.getHeight()) {
      System.out.println("Top ADS");
      SelectedItem = 0;
    } else if (y >= screenH - MenuCanvas.addImg.getHeight()) {
      System.out.println("Bottum ADS");
      SelectedItem = 2;
    } else if (y >= screenH - MenuCanvas.addImg.getHeight() - (Aboutfont.getHeight() + 5) && y < screenH - MenuCanvas.addImg.getHeight()) {
      System.out.println("HyperLink");
      SelectedItem = 1;
    }
  }

  protected void pointerPressed(int x, int y) {
    calculateSelectionitem(x, y);
  }

  /**
   * OK acts on the item set by the preceding press, not on where the release lands. The first two
   * tests leave out the bottom-right corner under the back image, so a release there falls through
   * to the last test and returns to the menu.
   */
  protected void pointerReleased(int x, int y) {
    if (x > 0 && x < screenW && y > screenH - MenuCanvas.addImg.getHeight() && y < (screenH - LoadingCanvas.back.getHeight())) {
      keyPressed(Constants.OK_KEY);

    } else if (x > 0 && x < (screenW - LoadingCanvas.back.getWidth()) && y > screenH - MenuCanvas.addImg.getHeight() && y < (screenH)) {
      keyPressed(Constants.OK_KEY);

    } else if (y >= (screenH - MenuCanvas.addImg.getHeight() - (Aboutfont.getHeight() + 5)) && y < (screenH - MenuCanvas.addImg.getHeight())) {
      keyPressed(Constants.OK_KEY);

    } else if (x > 0 && x < (screenW) && y > 0 && y < MenuCanvas.addImg.getHeight()) {

      keyPressed(Constants.OK_KEY);

    } else if (x > (screenW - LoadingCanvas.back.getWidth()) && y > (screenH - LoadingCanvas.back.getHeight())) {
      GC.Currentscreen = GC.MScreen;
    }
  }

  protected void pointerDragged(int x, int y) {
  }
}
