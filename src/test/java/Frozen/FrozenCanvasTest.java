/*
 * Tests the game canvas inside the emulator that Phone starts once per run. Each test gets a
 * canvas with a game started and its board emptied, places bubbles by hand, then calls stick,
 * moveBubble or the key and pointer handlers directly and checks the grid, flags and messages.
 */
package Frozen;

import static org.junit.Assert.*;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import Templet.ApplicationMidlet;
import Templet.Constants;
import Templet.Phone;

public class FrozenCanvasTest {

    static ApplicationMidlet midlet;
    FrozenCanvas game;

    @BeforeClass
    public static void start() throws Exception {
        midlet = Phone.start();
    }

    //a new game screen as StartGameScreen makes it, with an empty board
    @Before
    public void emptyBoard() {
        game = new FrozenCanvas(ApplicationMidlet.Jigsaw);
        // Starting a game sets rows from the screen size; the dealt board is then replaced by an
        // empty one.
        game.choose(0);
        game.grid = new int[game.rows][FrozenCanvas.COLS];
    }

    /**
     * Counts filled cells, including the unused last slot of odd rows.
     */
    int count() {
        int n = 0;
        for (int r = 0; r < game.rows; r++) {
            for (int c = 0; c < FrozenCanvas.COLS; c++) {
                n += game.grid[r][c] != 0 ? 1 : 0;
            }
        }
        return n;
    }

    @Test
    public void gameOpensOnMenuDealsBoardAndShotLands() throws Exception {
        midlet.StartGameScreen();
        game = Phone.game();
        assertTrue(game.menuShown);
        assertEquals("| New game |", game.menu.getItem(0));
        // The menu opens with focus on New game, so OK deals a board.
        game.keyPressed(Constants.OK_KEY);
        assertFalse(game.menuShown);
        int dealt = count();
        assertTrue(dealt > 0);
        game.keyPressed(Constants.RIGHT_KEY);
        assertTrue(game.aimX > 0);
        game.keyPressed(Constants.OK_KEY);
        // The timer moves the shot; the loop waits up to two seconds for it to land.
        for (int i = 0; i < 100 && game.flying; i++) {
            Thread.sleep(20);
        }
        assertFalse(game.flying);
        // The landed bubble either adds one cell or pops a group, so the count changes.
        assertTrue(count() != dealt);
    }

    @Test
    public void threeOfAColourPopAndTwoDoNot() {
        game.grid[0][0] = 1;
        game.stick(0, 1, 1);
        assertEquals(2, count());
        game.grid[0][3] = 2;
        // (1,1) touches (0,1), which touches (0,0), so three of colour 1 pop, while the colour 2
        // bubble stays.
        game.stick(1, 1, 1);
        assertEquals(1, count());
        assertEquals(2, game.grid[0][3]);
    }

    @Test
    public void hangingBubblesFall() {
        game.grid[0][0] = 1;
        game.grid[0][1] = 1;
        game.grid[1][0] = 2;
        game.grid[2][0] = 3;
        game.grid[0][4] = 3;
        // Three of colour 1 pop; (1,0) and the (2,0) below it no longer reach the top row and
        // fall, while (0,4) stays, so the game goes on.
        game.stick(0, 2, 1);
        assertEquals(1, count());
        assertFalse(game.menuShown);
    }

    @Test
    public void shotBouncesOffWallsAndSticksNextToBubble() {
        game.grid[0][0] = 2;
        game.flyX = game.size / 2 + 1;
        game.flyY = game.launcherY;
        game.moveX = -game.size / 4;
        game.moveY = -game.size / 4;
        game.flying = true;
        // Starting one pixel inside the left wall and moving left, the shot is mirrored back and
        // its step turns right.
        game.moveBubble();
        assertTrue(game.moveX > 0);
        assertTrue(game.flyX >= game.size / 2);
        game.flyX = game.size * FrozenCanvas.COLS - game.size / 2 - 1;
        game.moveBubble();
        assertTrue(game.moveX < 0);
        game.current = 1;
        game.moveX = 0;
        game.flyX = game.cellX(1, 0);
        game.flyY = game.cellY(1) + 1;
        // Just below cell (1,0) and moving up, the next step comes within contact distance of the
        // bubble at (0,0), so the shot lands in (1,0).
        game.moveBubble();
        assertFalse(game.flying);
        assertEquals(1, game.grid[1][0]);
    }

    @Test
    public void clearedBoardWinsAndFullBoardLoses() {
        game.grid[0][0] = 1;
        game.grid[0][1] = 1;
        game.stick(0, 2, 1);
        assertEquals("You win!", game.message);
        assertTrue(game.menuShown);

        game.choose(0);
        for (int r = 0; r < game.rows - 1; r++) {
            for (int c = 0; c < FrozenCanvas.COLS - (r & 1); c++) {
                // Even rows alternate colours 1 and 2 and odd rows 3 and 4, so no three touching
                // bubbles share a colour and nothing pops.
                game.grid[r][c] = 1 + (r + c) % 2 + 2 * (r % 2);
            }
        }
        game.stick(game.rows - 1, 0, 5);
        assertEquals("Game over", game.message);
        assertFalse(game.playing);
    }

    @Test
    public void menuFocusWrapsResumeNeedsGameAndBackLeaves() throws Exception {
        // A canvas without a game, so Resume is refused.
        game = new FrozenCanvas(ApplicationMidlet.Jigsaw);
        game.keyPressed(Constants.DOWN_KEY);
        assertEquals("| Resume |", game.menu.getItem(1));
        game.keyPressed(Constants.OK_KEY);
        assertTrue(game.menuShown);
        game.keyPressed(Constants.DOWN_KEY);
        assertEquals("| New game |", game.menu.getItem(0));
        assertEquals("Resume", game.menu.getItem(1));
        game.keyPressed(Constants.OK_KEY);
        assertFalse(game.menuShown);
        game.keyPressed(Constants.RIGHT_SOFT_KEY);
        assertTrue(game.menuShown);
        // Up from New game wraps to Resume, which now returns to the running game.
        game.keyPressed(Constants.UP_KEY);
        game.keyPressed(Constants.OK_KEY);
        assertFalse(game.menuShown);
        game.keyPressed(Constants.RIGHT_SOFT_KEY);
        // The first press pauses, the second leaves for the main menu.
        game.keyPressed(Constants.RIGHT_SOFT_KEY);
        assertTrue(Phone.shows(Phone.menu()));
    }

    @Test
    public void tapChoosesItemThenAimsAndFires() {
        game = new FrozenCanvas(ApplicationMidlet.Jigsaw);
        // One pixel below the menu top is row 0, New game.
        game.pointerPressed(10, game.screenH / 2 - game.lineH + 1);
        assertTrue(game.playing);
        assertFalse(game.menuShown);
        game.pointerPressed(game.launcherX - 30, game.launcherY - 40);
        assertTrue(game.flying);
        assertEquals(-0.6, game.aimX, 1e-9);
        assertEquals(-0.8, game.aimY, 1e-9);
    }

    @Test
    public void sizeChangeRescalesBubbles() {
        game.sizeChanged(240, 320);
        assertEquals(30, game.bubbles[0].bmp.getWidth());
        assertEquals(30 / 32.0, game.bubbles[4].displayScale, 1e-9);
    }
}
