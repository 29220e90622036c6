/*
 * Boots the emulator with the real MIDlet and checks that its screen is 240 by 320 and that the
 * game's own thread moves the bricks and dogs within a second.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class StartTest {

    @Test
    public void gameStartsFullScreenAndItsThreadMovesTheBricks() throws Exception {
        Second game = Emulator.shown();
        assertNotNull(game);
        assertEquals(240, game.getWidth());
        assertEquals(320, game.getHeight());
        int by = game.by;
        Thread.sleep(1000);
        assertTrue(game.by > by);
        assertTrue(game.doglx > -300); // the dogs run: each paint got to its end
    }
}
