/*
 * Runs the main menu canvas and routes drawing and input to the help, about and disclaimer pages.
 * The menu screen, one of those pages and the top and bottom ad banners share the canvas.
 * Currentscreen chooses which page paint, keyPressed and the pointer handlers send work to. The ad
 * library calls back adsReceived or adsReceivedError to swap the banner images and their URLs.
 * selectedMenu carries one index for both menu items and ads: 0 is the top ad, 1 to 5 are the menu
 * entries, 6 is the bottom ad and 10 means nothing was hit. Each input event ends with a blocking
 * repaint.
 */
package Templet;

import java.io.IOException;
import java.util.Timer;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import src.com.moonglabs.adslib.AdsObserver;
import src.com.moonglabs.adslib.GetAds;

public class MenuCanvas extends Canvas implements  AdsObserver{
    WrapperAd wrapperAd;
    /**
     * Screen ids compared with Currentscreen; the page instances themselves are the final fields
     * further down.
     */
    int MScreen = 1;
    int HScreen = 2;
    int AScreen = 3;
    int DScreen = 4;
    int shareScreen = 9;
    Timer AnimationTimer;
    int Currentscreen = MScreen;
    /**
     * These initializers run once at construction; the constructor and sizeChanged later overwrite
     * screenH, screenW and StartPosYMenuItem.
     */
    int screenH = getHeight();
    int screenW = getWidth();
    int OneMenuHight = 30;
    int MenuGap = 0;
    int MaxMenuItem = 5;
    int StartPosXMenuItem = screenW / 2;
    int StartPosYMenuItem = ((screenH / 2) - ((OneMenuHight * MaxMenuItem) + (MenuGap * (MaxMenuItem - 1))) / 2);
    public static String addURL = "";
    public static String addURL1 = "";
    int selectedMenu = 1;
    /**
     * Index 0 lets selection reach the top ad (value 0) and index 1 the bottom ad (MaxMenuItem +
     * 1); selectedMenuMinMaxValue turns them into the wrap range.
     */
    boolean[] isAsdOn = {true, true};
    Vector v = null;
    Vector v1 = null;
    int selectedMenuMinValue;
    int selectedMenuMaxValue;
    public static Image BackGround;
    public static Image GameLogo;
    public static Image addImg = null;
    public static Image addImg1 = null;
    ApplicationMidlet AppMidlet;
   /**
    * Static so HelpScreen can read it too; on short screens the banners are pushed 15 px past the
    * top and bottom edges.
    */
   static  int AdsHeightDisplacement = 0;
    private GetAds getAds = null;
    

    /**
     * Redoes the constructor's layout for the new size: rescales the images, picks the gap and
     * font, recomputes where the menu starts and rescales the back button and house ad. It then
     * repaints at once.
     */
    protected void sizeChanged(int w, int h) {
     this.screenH = h;
        this.screenW = w;
        LoadImage();
        if (screenH <= 240) {
            AdsHeightDisplacement = 15;
            MenuGap = 20;
            MenuFont = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_SMALL);
        } else {
            AdsHeightDisplacement = 0;
            MenuGap = 30;
            MenuFont = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_LARGE);
        }

        // Items start below the logo and the top banner, one font height lower; e.g. logo 80,
        // banner 50, displacement 0 and font 20 give 150.
        StartPosYMenuItem = GameLogo.getHeight()+addImg.getHeight()-AdsHeightDisplacement+MenuFont.getHeight();
        try {
           
            LoadingCanvas.back=LoadingCanvas.scaleImage(Image.createImage("/MoonglabsRes/back.png"), (int) (0.20833333333333337 * screenW), (int) (0.075 * screenH));
                 LoadingCanvas.HouseaddImg = LoadingCanvas.scaleImage(Image.createImage("/MoonglabsRes/add.png"), screenW, 50);
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        mypaint();
    }

    public MenuCanvas(final ApplicationMidlet midlet) {
        // The house ad fills both banners until the ad library answers, so paint always has an
        // image to draw.
        addImg = addImg1 = LoadingCanvas.HouseaddImg;
        setFullScreenMode(true);
        this.AppMidlet = midlet;
        wrapperAd=new WrapperAd();
        this.screenH = getHeight();
        this.screenW = getWidth();
        addURL1 = "http://www.ads-home.example/";
        addURL = "http://www.ads-home.example/";
        
        // The banner request starts right after construction; the reply comes back through
        // adsReceived or adsReceivedError.
        getAds = new GetAds(AppMidlet, "YOUR_AD_APP_ID", getWidth(), getHeight(), this, Constants.AppStore,"false");
        getAdd();
        // The pages must exist before LoadImage, which calls their loadImage; GameLogo from
        // LoadImage must exist before StartPosYMenuItem is computed.
        HPage = new HelpScreen(this);
        APage = new Aboutscreen(this);
        DPage = new DisclamerScreen(this);
        LoadImage();
        if (screenH <= 240) {
            AdsHeightDisplacement = 15;
            MenuGap = 20;
            MenuFont = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_SMALL);
        } else {
            AdsHeightDisplacement = 0;
            MenuGap = 35;
            MenuFont = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_LARGE);
        }

        StartPosYMenuItem = GameLogo.getHeight() + addImg.getHeight() - AdsHeightDisplacement + MenuFont.getHeight();
        startTimer();
        selectedMenuMinMaxValue();
       
    }
      /**
       * With both ads enabled the selectable range is 0 to 6; with neither it is 1 to 5.
       */
      void selectedMenuMinMaxValue() {
        if (isAsdOn[0]) {
            selectedMenuMinValue = 0;
        } else {
            selectedMenuMinValue = 1;
        }
        if (isAsdOn[1]) {
            selectedMenuMaxValue = (MaxMenuItem + 1);  //one past the menu selects the bottom ad
        } else {
            selectedMenuMaxValue = MaxMenuItem;
        }
    }
      public void getAdd(){
        getAds.getAdsBannerInThread();
     }

    void LoadImage() {
        try {
            // Everything is rescaled against the current screenW and screenH, so sizeChanged calls
            // this again.
            ptr = LoadingCanvas.scaleImage(Image.createImage("/MoonglabsRes/menu/ptr.png"), (int) (0.0625 * screenW), (int) (0.046875 * screenH));
            BackGround = LoadingCanvas.scaleImage(Image.createImage("/MoonglabsRes/background.png"), screenW, screenH);
          GameLogo = LoadingCanvas.scaleImage(Image.createImage("/MoonglabsRes/GameLogo.png"), screenW / 2, screenH / 4);
            HPage.loadImage();
            APage.loadImage();
            DPage.loadImage();

        } catch (Exception E) {
            System.out.println(E.toString());

        }

    }

    /**
     * The guard keeps a single Animation task, fired every 500 ms after a 10 ms delay, however
     * often this is called.
     */
    void startTimer() {
        //no need to start another animation timer
        //if one already exists
        if (AnimationTimer != null) {
            return;
        }

        //instantiate a timer that drives the animation
        AnimationTimer = new Timer();
        AnimationTimer.schedule(new Animation(this), 10, 500);

    }

    void endTimer() {
    }
    Image ptr;

    public void paint(Graphics g) {
        
        // The white fill clears the frame first; the background, the banners and the active page
        // are drawn over it in that order.
        g.setColor(0xffffff);
        g.fillRect(0, 0, screenW, screenH);
        drawBackground(g);      
        drawAdd(g);
        if (Currentscreen == MScreen) {
            drawMenuItem(g);

        } else if (Currentscreen == HScreen) {
            HPage.draw(g);

        } else if (Currentscreen == AScreen) {
            APage.draw(g);

        } else if (Currentscreen == DScreen) {
            DPage.draw(g);

        }

    }

    private void drawBackground(Graphics g) {
        g.drawImage(BackGround, screenW / 2, screenH / 2, Graphics.VCENTER | Graphics.HCENTER);
    }

    /**
     * A yellow strip is drawn behind a selected banner before the banners, so only the part left
     * uncovered by the banner shows. Any exception drops the rest of the banner drawing for that
     * frame.
     */
    private void drawAdd(Graphics g) {
        try {
            if (selectedMenu == 0) {
                g.setColor(246, 234, 46);
                g.fillRect(0, -AdsHeightDisplacement, addImg.getWidth(), addImg.getHeight() + 2);
            }
            if (selectedMenu == MaxMenuItem + 1) {
                g.setColor(246, 234, 46);
                g.fillRect(0, screenH - addImg1.getHeight() - 2 + AdsHeightDisplacement, addImg1.getWidth(), addImg1.getHeight());
            }

            g.drawImage(addImg1, 0, screenH - addImg1.getHeight() + AdsHeightDisplacement, Graphics.LEFT | Graphics.TOP);
            g.drawImage(addImg, 0, -AdsHeightDisplacement, Graphics.LEFT | Graphics.TOP);

        } catch (Exception ex) {
        }
    }

  

   Font MenuFont = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_LARGE);
    String[][] MenuData = {{"Start", "Disclaimer", "Help", "About", "Exit"}};

    private void drawMenuItem(Graphics g) {
        int menuYPosition = StartPosYMenuItem;
         System.out.println("StartPosYMenuItem drawMEnuItem :"+StartPosYMenuItem);
        // The logo is centred under the visible part of the top banner.
        g.drawImage(GameLogo, screenW / 2, addImg.getHeight()-AdsHeightDisplacement, Graphics.TOP | Graphics.HCENTER);         
        for (int i = 0; i < MaxMenuItem; i++) {
             
            if (selectedMenu == i + 1) {
                g.setFont(MenuFont);
                g.setColor(0, 221, 255);
                // The pointer icons sit on each side of the centre at 2 px per character plus
                // three pointer widths; for "Help" with a 20 px pointer that is 8 + 60 = 68 px.
                g.drawImage(ptr, screenW / 2 - 2 * MenuData[0][i].length() - 3 * ptr.getWidth(), menuYPosition - MenuFont.getHeight() / 2,Graphics.TOP | Graphics.HCENTER);               
                g.drawString(MenuData[0][i], screenW / 2,menuYPosition - MenuFont.getHeight() / 2, Graphics.TOP | Graphics.HCENTER);
                g.drawImage(ptr, screenW / 2 + 2 * MenuData[0][i].length() + 3 * ptr.getWidth(), menuYPosition - MenuFont.getHeight() / 2, Graphics.TOP | Graphics.HCENTER);

            } else {
                g.setFont(MenuFont);
                g.setColor(0, 221, 255);
                g.drawString(MenuData[0][i], screenW / 2, menuYPosition - MenuFont.getHeight() / 2, Graphics.TOP | Graphics.HCENTER);
            }
            // Each item is MenuGap below the last; the text top is half a font height above the
            // nominal item line.
            menuYPosition = menuYPosition + MenuGap;
        }
    }
    private final HelpScreen HPage;
    private final Aboutscreen APage;
    private final DisclamerScreen DPage;

    /**
     * serviceRepaints blocks until paint has run, so the screen is current when the caller
     * returns.
     */
    public void mypaint() {
        repaint();
        serviceRepaints();
    }

    public void keyPresssedMenu(int keyCode) {
        switch (keyCode) {
            case Constants.UP_KEY:
                System.out.println("selectedMenu =" + selectedMenu);

                HandleUp();
                break;
            case Constants.DOWN_KEY:
                System.out.println("selectedMenu =" + selectedMenu);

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

    /**
     * Keys go to the page shown at that moment, and the result is always repainted.
     */
    protected void keyPressed(int keyCode) {
        if (Currentscreen == MScreen) {            
                 keyPresssedMenu(keyCode);           
        } else if (Currentscreen == HScreen) {
            HPage.keyPressed(keyCode);
        } else if (Currentscreen == AScreen) {
            APage.keyPressed(keyCode);
        } else if (Currentscreen == DScreen) {
            DPage.keyPressed(keyCode);             
        }
        mypaint();

    }

    /**
     * Wraps past the minimum to the maximum, e.g. Up from 0 goes to 6 when both ads are on.
     */
    private void HandleUp() {
        selectedMenu--;
        if (selectedMenu < selectedMenuMinValue) {
            selectedMenu = selectedMenuMaxValue;
        }
    }

    /**
     * Down from the maximum wraps to the minimum.
     */
    private void HandleDown() {
        selectedMenu++;
        if (selectedMenu > selectedMenuMaxValue) {
            selectedMenu = selectedMenuMinValue;
        }

    }

    private void HandleLeft() {
    }

    private void HandleRight() {
    }

    void ShowHelp() {

        Currentscreen = HScreen;

    }

    void ShowAbout() {

        Currentscreen = AScreen;

    }

    void ShowDisclamer() {

        Currentscreen = DScreen;

    }

   

    /**
     * Replaces this canvas on the display with the ad form set up with false.
     */
    void ExitApp() {
         wrapperAd.AdsForm(AppMidlet,false);
        Display.getDisplay(AppMidlet).setCurrent(wrapperAd);

    }

    void ShowGame() {

        //Start Game Here
          AppMidlet.StartGameScreen();

    }

    /**
     * Acts on the same index the highlight uses; the order of entries 1 to 5 matches MenuData, and
     * 10 falls through with no action.
     */
    private void HandelOKKey() {

        if (selectedMenu == 0) {
            try {
                AppMidlet.platformRequest(addURL);

            } catch (Exception ee) {
                System.out.println("Add");
            }
        } else if (selectedMenu == 1) {
            ShowGame();
        }
         else if (selectedMenu == 2) {

            ShowDisclamer();
        } 
        else if (selectedMenu == 3) {

            ShowHelp();
        } 
        else if (selectedMenu == 4) {

            ShowAbout();
        } else if (selectedMenu == 5) {
            ExitApp();
        } else if (selectedMenu == 6) {
            try {
                AppMidlet.platformRequest(addURL1);

            } catch (Exception ee) {
                System.out.println("Add");
            }
        }
    }



    /**
     * Maps a touch to a menu index. Rows are MenuGap tall from menuTop, e.g. menuTop 140 and gap
     * 35 put y = 200 at (200 - 140) / 35 = 1, which is item 2. Touches inside the visible banners
     * pick 0 or 6, and anything else gives 10.
     */
    void calculateSelectionitem(int x, int y) {
      int menuTop= StartPosYMenuItem - MenuFont.getHeight() / 2;
        if (y < addImg.getHeight()-AdsHeightDisplacement) {
            System.out.println("Top ADS");
            selectedMenu = 0;
        } else if (y >= screenH - addImg.getHeight()+AdsHeightDisplacement) {
            System.out.println("Bottum ADS");
            selectedMenu = (MaxMenuItem + 1);
        }
        else if(y-menuTop>0 && (y-menuTop)/MenuGap<MaxMenuItem){
            selectedMenu=(y-menuTop)/MenuGap+1;
        }
        else
            selectedMenu =10;

    }

     /**
      * On the menu a press both selects and activates, since it sends OK straight after
      * hit-testing.
      */
     protected void pointerPressed(int x, int y) {
        System.out.println("menu X = " + x + " y = " + y);
        if (Currentscreen == MScreen) {          
                  calculateSelectionitem(x, y);
                  keyPressed(Constants.OK_KEY);



        } else if (Currentscreen == HScreen) {
            HPage.pointerPressed(x, y);
        } else if (Currentscreen == AScreen) {
            APage.pointerPressed(x, y);
        } else if (Currentscreen == DScreen) {
            DPage.pointerPressed(x, y);

        } 
         mypaint();
    }

    /**
     * Releases do nothing on the menu because presses already act there.
     */
    protected void pointerReleased(int x, int y) {
        if (Currentscreen == MScreen) {             
          } else if (Currentscreen == HScreen) {
                HPage.pointerReleased(x, y);
            } else if (Currentscreen == AScreen) {
                APage.pointerReleased(x, y);
            } else if (Currentscreen == DScreen) {
               DPage.pointerReleased(x, y);
            } 
         mypaint();

    }

    protected void pointerDragged(int x, int y) {
    }

    
    /**
     * Element 0 is the image and element 1 the URL, and both banners get the same pair. A null
     * image falls back to the house ad and its URL.
     */
    public void adsReceived(Vector vector) {
        addImg = (Image) vector.elementAt(0);
        addURL = (String) vector.elementAt(1);
        addImg1 = (Image) vector.elementAt(0);
        addURL1 = (String) vector.elementAt(1);
        if (addImg == null) {
            addImg = LoadingCanvas.HouseaddImg;
            addURL = "http://www.ads-home.example/";
        }
        if (addImg1 == null) {
            addImg1 = LoadingCanvas.HouseaddImg;
            addURL1 = "http://www.ads-home.example/";
        }
        mypaint();

    }

    /**
     * Both banners fall back to the house ad here, with no repaint; the change shows on the next
     * paint.
     */
    public void adsReceivedError(int i) {

        addImg1=addImg=LoadingCanvas.HouseaddImg;
        addURL = "http://www.ads-home.example/";
        addURL1="http://www.ads-home.example/";
    }

}
