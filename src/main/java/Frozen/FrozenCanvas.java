/*
 * Runs a bubble-shooting game on a hexagonal grid whose odd rows sit half a bubble to the right. A
 * timer task advances the flying bubble every 40 ms. When the bubble touches something, land picks
 * the nearest free cell next to the board and stick puts it there. stick then pops a same-colour
 * group of three or more, drops what no longer hangs from the top row, and ends the game on a
 * clear board or on a bubble left in the last row. Keys and taps aim and fire during play, and
 * drive a two-item menu that also serves as pause and end screen. The screen size sets bubble
 * size, row spacing, launcher position and row count, which drawing and hit tests share.
 */
package Frozen;

import java.io.IOException;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import Templet.ApplicationMidlet;
import Templet.Constants;
import Templet.LoadingCanvas;

public class FrozenCanvas extends Canvas {

    static final int COLS = 8;      //bubbles in an even row; odd rows hold one less, half a bubble to the right
    static final int COLOURS = 5;
    static final int ART = 32;      //the bubble art is drawn 32 px wide
    //the six cells around a bubble, for even and for odd rows
    static final int[] NEXT_ROW = {0, 0, -1, -1, 1, 1};
    /**
     * Entry k pairs NEXT_ROW[k] with NEXT_COL[row parity][k]. The columns above and below depend
     * on parity because odd rows are shifted right: from even row 2, column 3 the cells above are
     * (1,2) and (1,3), and from odd row 1, column 3 they are (0,3) and (0,4).
     */
    static final int[][] NEXT_COL = {{-1, 1, -1, 0, -1, 0}, {-1, 1, 0, 1, 0, 1}};
    ApplicationMidlet AppMidlet;
    Menu menu = new Menu(2);
    BmpWrap[] bubbles = new BmpWrap[COLOURS];
    Random random = new Random();
    Timer AnimationTimer = new Timer();
    Font MenuFont = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_LARGE);
    /**
     * Spacing of the menu lines, which pointerPressed also uses to map a tap to an item.
     */
    int lineH = MenuFont.getHeight() * 3 / 2;
    int screenW, screenH;
    int size, rowH;                 //rows of the grid lie closer than a bubble
    int rows;                       //the lowest row is the last that fits above the launcher
    int launcherX, launcherY;
    int[][] grid;                   //0: free, else the colour's id
    /**
     * Visited flags for fill, rebuilt before each flood so that each cell is counted once.
     */
    boolean[][] mark;
    boolean menuShown = true;
    boolean playing;                //a game under way, that Resume goes back to
    /**
     * Set from fire until land; while set, the timer moves the shot and fire ignores further
     * presses.
     */
    boolean flying;
    String message;
    int current;                    //the colour at the launcher or in flight
    /**
     * Unit vector of the launcher direction; y grows downward, so (0, -1) points straight up.
     */
    double aimX = 0, aimY = -1;
    /**
     * Centre of the flying bubble in pixels, and its step per timer tick.
     */
    double flyX, flyY, moveX, moveY;

    public FrozenCanvas(ApplicationMidlet midlet) {
        this.AppMidlet = midlet;
        menu.setItem(0, "New game");
        menu.setItem(1, "Resume");
        menu.moveFocusDown();
        // The bubble wrappers must exist before setFullScreenMode, since some phones call
        // sizeChanged from inside it and sizeChanged reads every entry of bubbles.
        for (int i = 0; i < COLOURS; i++) {
            bubbles[i] = new BmpWrap(i + 1);
        }
        setFullScreenMode(true);
        // Called directly so the layout is set even when the platform reports no size change.
        sizeChanged(getWidth(), getHeight());
        // Runs on the timer thread and does nothing while paused or idle, so opening the menu
        // freezes a shot in mid-flight.
        AnimationTimer.schedule(new TimerTask() {
            public void run() {
                if (flying && !menuShown) {
                    moveBubble();
                    mypaint();
                }
            }
        }, 40, 40);
    }

    protected void sizeChanged(int w, int h) {
        screenW = w;
        screenH = h;
        // Eight bubbles span the width: 240 by 320 gives size 30, rowH 26 and the launcher at
        // (120, 290).
        size = w / COLS;
        rowH = size * 7 / 8;
        launcherX = size * COLS / 2;
        launcherY = h - size;
        double scale = (double) size / ART;
        for (int i = 0; i < COLOURS; i++) {
            // Images are reloaded only when the scale changed, and displayScale is set only after
            // a successful load, so a failed load is tried again on the next size change.
            if (bubbles[i].displayScale != scale) {
                try {
                    bubbles[i].bmp = LoadingCanvas.scaleImage(Image.createImage("/MoonglabsRes/bubble" + bubbles[i].id + ".png"), size, size);
                    bubbles[i].displayScale = scale;
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
            }
        }
        mypaint();
    }

    public void mypaint() {
        repaint();
        // serviceRepaints waits until paint has run, so the caller's next state change does not
        // overlap the drawing.
        serviceRepaints();
    }

    protected void paint(Graphics g) {
        g.setColor(0x000033);
        g.fillRect(0, 0, screenW, screenH);
        // grid stays null until the first newGame, so before that only the background and the menu
        // are drawn.
        if (grid != null) {
            for (int r = 0; r < rows; r++) {
                for (int c = 0; c < COLS - (r & 1); c++) {
                    drawBubble(g, grid[r][c], cellX(r, c), cellY(r));
                }
            }
            g.setColor(0xffffff);
            // The aim line runs two bubble sizes from the launcher centre along the unit aim
            // vector.
            g.drawLine(launcherX, launcherY, launcherX + (int) (aimX * 2 * size), launcherY + (int) (aimY * 2 * size));
            if (flying) {
                drawBubble(g, current, (int) flyX, (int) flyY);
            } else if (playing) {
                drawBubble(g, current, launcherX, launcherY);
            }
        }
        if (menuShown) {
            drawMenu(g);
        }
    }

    private void drawBubble(Graphics g, int colour, int x, int y) {
        // Colour 0 is an empty cell; colours 1 to 5 index bubbles at colour - 1.
        if (colour != 0) {
            g.drawImage(bubbles[colour - 1].bmp, x, y, Graphics.VCENTER | Graphics.HCENTER);
        }
    }

    private void drawMenu(Graphics g) {
        // The band is three lines tall: the message line above top, then one line per item, found
        // again by pointerPressed from the same top.
        int top = screenH / 2 - lineH;
        g.setColor(0);
        g.fillRect(0, top - lineH, screenW, 3 * lineH);
        g.setFont(MenuFont);
        g.setColor(0, 221, 255);
        if (message != null) {
            g.drawString(message, screenW / 2, top - lineH, Graphics.TOP | Graphics.HCENTER);
        }
        for (int i = 0; i < menu.size(); i++) {
            g.drawString(menu.getItem(i), screenW / 2, top + i * lineH, Graphics.TOP | Graphics.HCENTER);
        }
        g.drawImage(LoadingCanvas.back, screenW - LoadingCanvas.back.getWidth(), screenH - LoadingCanvas.back.getHeight(), Graphics.LEFT | Graphics.TOP);
    }

    int cellX(int r, int c) {
        // With size 30, cell (0,0) is at x 15 and cell (1,0) at x 30.
        return size / 2 + c * size + (r & 1) * size / 2;
    }

    int cellY(int r) {
        // Rows overlap because rowH is less than size; with size 30, row 2 is at y 67.
        return size / 2 + r * rowH;
    }

    double distance2(int r, int c) {
        double dx = flyX - cellX(r, c);
        double dy = flyY - cellY(r);
        return dx * dx + dy * dy;
    }

    boolean filled(int r, int c) {
        // Cells off the board, including column 7 of an odd row, count as empty, so neighbour
        // lookups need no bounds checks of their own.
        return r >= 0 && r < rows && c >= 0 && c < COLS - (r & 1) && grid[r][c] != 0;
    }

    void newGame() {
        // Keeps the lowest row's centre at least one bubble above the launcher's centre; at 240 by
        // 320, (290 - 45) / 26 + 1 gives 10 rows.
        rows = (launcherY - size * 3 / 2) / rowH + 1;
        // Every row gets COLS slots; the last slot of an odd row stays 0 and is skipped by drawing
        // and by the neighbour code.
        grid = new int[rows][COLS];
        // Only the upper half of the rows is dealt, with random colours 1 to 5.
        for (int r = 0; r < rows / 2; r++) {
            for (int c = 0; c < COLS - (r & 1); c++) {
                grid[r][c] = 1 + random.nextInt(COLOURS);
            }
        }
        current = nextColour();
        aimX = 0;
        aimY = -1;
        flying = false;
        playing = true;
        message = null;
        menuShown = false;
    }

    //a colour still on the board, or 0 when it is clear
    int nextColour() {
        // Counts the filled cells, then returns the colour of a randomly chosen one, so each
        // colour's chance follows its share of the board.
        int n = 0;
        for (int r = 0; r < rows; r++) {
            for (int c = 0; c < COLS; c++) {
                if (grid[r][c] != 0) {
                    n++;
                }
            }
        }
        if (n == 0) {
            return 0;
        }
        n = random.nextInt(n);
        for (int r = 0; r < rows; r++) {
            for (int c = 0; c < COLS; c++) {
                if (grid[r][c] != 0 && n-- == 0) {
                    return grid[r][c];
                }
            }
        }
        return 0;
    }

    void fire() {
        if (!flying) {
            flyX = launcherX;
            flyY = launcherY;
            // The shot moves half a bubble per tick along the aim.
            moveX = aimX * size / 2;
            moveY = aimY * size / 2;
            flying = true;
        }
    }

    //one step of the flying bubble: it bounces off the side walls and sticks at the top or on a bubble
    void moveBubble() {
        flyX += moveX;
        flyY += moveY;
        // Centres stay between size / 2 and the centre of the rightmost even-row cell. An
        // overshoot is mirrored back and the step reversed: with size 30, x 10 becomes 20.
        int wall = size * COLS - size / 2;
        if (flyX < size / 2) {
            flyX = size - flyX;
            moveX = -moveX;
        } else if (flyX > wall) {
            flyX = 2 * wall - flyX;
            moveX = -moveX;
        }
        // Contact means reaching the top row's centre line, or coming closer than about 0.87 of a
        // bubble to any bubble, compared as squared distances (675 for size 30).
        boolean hit = flyY <= size / 2;
        for (int r = 0; r < rows; r++) {
            for (int c = 0; c < COLS - (r & 1); c++) {
                hit |= grid[r][c] != 0 && distance2(r, c) < size * size * 3 / 4;
            }
        }
        if (hit) {
            land();
        }
    }

    //the nearest free place on the top row or next to a bubble
    void land() {
        int best = -1;
        for (int r = 0; r < rows; r++) {
            for (int c = 0; c < COLS - (r & 1); c++) {
                boolean next = r == 0;
                for (int k = 0; k < 6; k++) {
                    next |= filled(r + NEXT_ROW[k], c + NEXT_COL[r & 1][k]);
                }
                // A cell qualifies if it is empty and either on the top row or beside a filled
                // cell. The one nearest the shot wins and is kept as r * COLS + c, so row 2,
                // column 3 is 19.
                if (grid[r][c] == 0 && next && (best < 0 || distance2(r, c) < distance2(best / COLS, best % COLS))) {
                    best = r * COLS + c;
                }
            }
        }
        // Cleared before stick so the timer stops moving the shot.
        flying = false;
        stick(best / COLS, best % COLS, current);
    }

    void stick(int r, int c, int colour) {
        grid[r][c] = colour;
        // fill skips marked cells, so the marks are reset before each flood.
        mark = new boolean[rows][COLS];
        if (fill(r, c, colour) >= 3) {
            clear(true);                //the group pops
            mark = new boolean[rows][COLS];
            // Flooding from every top-row cell with colour 0 marks each bubble still joined to the
            // top; clear(false) then empties the rest.
            for (int i = 0; i < COLS; i++) {
                fill(0, i, 0);
            }
            clear(false);               //what no longer hangs from the top row falls
        }
        // Picked after popping, so the next shot is a colour still on the board, and 0 only when
        // the board is clear.
        current = nextColour();
        if (current == 0) {
            end("You win!");
        } else if (r == rows - 1 && grid[r][c] != 0) {
            end("Game over");
        }
    }

    //marks the bubbles joined to (r, c), of one colour or of any (0), and counts them
    int fill(int r, int c, int colour) {
        // Stops at empty or off-board cells, at cells already marked and, for a non-zero colour,
        // at other colours; && binds tighter than ||.
        if (!filled(r, c) || mark[r][c] || colour != 0 && grid[r][c] != colour) {
            return 0;
        }
        mark[r][c] = true;
        int n = 1;
        for (int k = 0; k < 6; k++) {
            // The recursion can go as deep as the group has bubbles.
            n += fill(r + NEXT_ROW[k], c + NEXT_COL[r & 1][k], colour);
        }
        return n;
    }

    void clear(boolean marked) {
        for (int r = 0; r < rows; r++) {
            for (int c = 0; c < COLS; c++) {
                // Empties each cell whose mark equals the argument; clearing unmarked cells also
                // touches empty ones, which stay 0.
                if (mark[r][c] == marked) {
                    grid[r][c] = 0;
                }
            }
        }
    }

    void end(String text) {
        // With playing false, Resume is refused and no bubble is drawn at the launcher.
        playing = false;
        message = text;
        menuShown = true;
    }

    protected void keyPressed(int keyCode) {
        switch (keyCode) {
            case Constants.UP_KEY:
                HandleUp();
                break;
            case Constants.DOWN_KEY:
                HandleDown();
                break;
            case Constants.LEFT_KEY:
                Turn(-1);
                break;
            case Constants.RIGHT_KEY:
                Turn(1);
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
        // Every key repaints, so focus and aim changes show at once.
        mypaint();
    }

    private void HandleUp() {
        if (menuShown) {
            menu.moveFocusUp();
        }
    }

    private void HandleDown() {
        if (menuShown) {
            menu.moveFocusDown();
        }
    }

    //turns the launcher 5 degrees, no lower than 80 degrees from upright
    private void Turn(int direction) {
        // Rotates the unit aim vector by 5 degrees, to the right for +1. The turn is dropped while
        // the menu shows, or when the new y would reach -0.17, about 80 degrees from upright.
        double a = Math.toRadians(5 * direction);
        double x = aimX * Math.cos(a) - aimY * Math.sin(a);
        double y = aimX * Math.sin(a) + aimY * Math.cos(a);
        if (!menuShown && y < -0.17) {
            aimX = x;
            aimY = y;
        }
    }

    private void HandelOKKey() {
        if (menuShown) {
            choose(menu.focused());
        } else {
            fire();
        }
    }

    private void HandleRight() {
        if (menuShown) {
            // A cancelled timer runs no more tasks, so this canvas no longer moves shots once it
            // has been left.
            AnimationTimer.cancel();
            AppMidlet.StartMenuScreen();
        } else {
            // Pauses by showing the menu; Resume returns to the game.
            menuShown = true;
        }
    }

    void choose(int item) {
        if (item == 0) {
            newGame();
        } else if (item == 1 && playing) {
            menuShown = false;
        }
    }

    protected void pointerPressed(int x, int y) {
        int top = screenH / 2 - lineH;
        // During play, a tap above the launcher aims straight at the tap and fires. A tap 30 px
        // left of and 40 px above the launcher gives aim (-0.6, -0.8).
        if (!menuShown && y < launcherY) {
            double dx = x - launcherX;
            double dy = y - launcherY;
            double d = Math.sqrt(dx * dx + dy * dy);
            aimX = dx / d;
            aimY = dy / d;
            fire();
        } else if (menuShown && x > screenW - LoadingCanvas.back.getWidth() && y > screenH - LoadingCanvas.back.getHeight()) {
            HandleRight();
        } else if (menuShown && y >= top) {
            // Rows count from top, so row 0 is New game and row 1 Resume; lower taps give numbers
            // that choose ignores.
            choose((y - top) / lineH);
        }
        mypaint();
    }
}
