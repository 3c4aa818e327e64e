/*
 * Shows a fixed disclaimer between the top and bottom advertisement bands, with a back image in
 * the bottom-right corner. Each draw rewraps the text to the screen width through
 * HelpScreen.getTextRows. On screens under 240 pixels tall, the text is clipped to the middle area
 * and scrolls up 5 pixels per frame, restarting from the bottom once it has all passed. No
 * selection is kept: a tap on either band opens addURL1, and the right soft key or the back image
 * returns to the menu screen.
 */
package Templet;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public class DisclamerScreen {

  public MenuCanvas GC;
  int screenH, screenW;
  int Disclaimerj, Disclaimery;
  String DisclaimerText = "This game is for fun and entertainment purpose only. The results are for entertainment purposes only, and as such, they come with no guarantee of accuracy or usability of the information and advice contained within.";
  String[] Disclaimerarray;
  /**
   * Scroll offset subtracted from the text's start height; it starts at AdsHeightDisplacement and
   * only draw changes it.
   */
  int ReduceHieghtBy = 0;
  Font DisclaimerFont = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL);

  public DisclamerScreen(MenuCanvas GC) {
    this.GC = GC;
    screenH = GC.getHeight();
    screenW = GC.getWidth();
    ReduceHieghtBy = MenuCanvas.AdsHeightDisplacement;
  }

  void draw(Graphics g) {

    this.screenH = GC.getHeight();
    this.screenW = GC.getWidth();

    g.setColor(0, 221, 255);

    drawBack(g);
    Disclaimerarray = HelpScreen.getTextRows(DisclaimerText, DisclaimerFont, screenW);
    if (screenH < 240) {

      Disclaimery = MenuCanvas.addImg.getHeight() + 5 - ReduceHieghtBy;
      Disclaimerj = 0;

      g.setFont(DisclaimerFont);
      g.setClip(0, MenuCanvas.addImg.getHeight() + 5, screenW, screenH - 2 * MenuCanvas.addImg.getHeight() - 10);
      while (Disclaimerj < Disclaimerarray.length) {
        g.drawString(Disclaimerarray[Disclaimerj], 2, Disclaimery, 0);
        Disclaimery += DisclaimerFont.getHeight();
        Disclaimerj++;
      }
      // While the row after the last one would still reach past the bottom band's top edge, the
      // offset grows by 5 each frame and lifts the text.
      if ((Disclaimery + DisclaimerFont.getHeight()) > (screenH - MenuCanvas.addImg.getHeight())) {
        ReduceHieghtBy = ReduceHieghtBy + 5;
      }

      if ((Disclaimery + DisclaimerFont.getHeight()) < (screenH - MenuCanvas.addImg.getHeight())) {
        // Once the text ends above the bottom band, this negative offset puts the next start at
        // screenH - adHeight - 5; for a 220-pixel screen with a 40-pixel band, the offset is -130
        // and the text restarts at y 175.
        ReduceHieghtBy = -screenH + 2 * (MenuCanvas.addImg.getHeight() + 5);
      }
      // Restores the full clip so that drawAdd and any later drawing are not cut to the text area.
      g.setClip(0, 0, screenW, screenH);
    } else {
      Disclaimery = MenuCanvas.addImg.getHeight() + 5;
      Disclaimerj = 0;


      g.setFont(DisclaimerFont);

      while (Disclaimerj < Disclaimerarray.length) {
        g.drawString(Disclaimerarray[Disclaimerj], 2, Disclaimery, 0);
        Disclaimery += DisclaimerFont.getHeight();
        Disclaimerj++;
      }
    }
    drawAdd(g);
  }

  private void drawAdd(Graphics g) {
    try
    {
    if (MenuCanvas.addImg != null) {
      g.setColor(246, 234, 46);
      // Unlike the about screen, both bars are drawn whenever their images exist, as no selection
      // is kept here.
      g.fillRect(0, (MenuCanvas.addImg.getHeight() - MenuCanvas.AdsHeightDisplacement), screenW, 2);
    }
    if (MenuCanvas.addImg1 != null) {
        g.setColor(246, 234, 46);
      g.fillRect(0, (screenH - MenuCanvas.addImg.getHeight() - 2) + MenuCanvas.AdsHeightDisplacement, screenW, 2);
    }}catch(Exception e){}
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

  private void HandleUp() {
  }

  private void HandleDown() {
  }

  /**
   * Every OK, whether from the key or a tapped band, issues the same addURL1 request, and a
   * failure only prints a message.
   */
  private void HandelOKKey() {


    try {
			  GC.AppMidlet.platformRequest(MenuCanvas.addURL1);
    } catch (Exception ee) {
      System.out.println("Add");
    }



  }

  private void HandleLeft() {
  }

  private void HandleRight() {
    GC.Currentscreen = GC.MScreen;
  }

  void calculateSelectionitem(int x, int y) {

    if (y < MenuCanvas.addImg.getHeight()) {
      System.out.println("Top ADS");

    } else if (y >= screenH - MenuCanvas.addImg.getHeight()) {
      System.out.println("Bottum ADS");
    }
  }

  protected void pointerPressed(int x, int y) {
    calculateSelectionitem(x, y);
  }

  /**
   * Uses the same zones as the about screen without the link band: either band calls OK, and the
   * back image corner returns to the menu.
   */
  protected void pointerReleased(int x, int y) {
    if (x > 0 && x < screenW && y > screenH - MenuCanvas.addImg.getHeight() && y < (screenH - LoadingCanvas.back.getHeight())) {
      keyPressed(Constants.OK_KEY);

    } else if (x > 0 && x < (screenW - LoadingCanvas.back.getWidth()) && y > screenH - MenuCanvas.addImg.getHeight() && y < (screenH)) {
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
