/*
 * Checks that a brick landing on the hero at the last life ends the game after one painted frame,
 * judging both by the fields and by the pixels that frame drew.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Image;

import org.junit.Test;

public class GameOverTest {

    @Test
    public void lastLifeLostStopsTheGameAndShowsTheResult() throws Exception {
        Second game = Emulator.game();
        game.lifes = 1;
        game.bx = game.HeroX;
        game.by = game.HeroY;
        Image screen = Emulator.frame(game);
        assertFalse(game.game);
        assertEquals("GAME OVER", game.s);
        assertEquals(2, game.rotate);
        // Reads an 80 by 16 band centred across the screen, 50 pixels down; the mask drops alpha,
        // and more than 20 black pixels counts as something drawn there.
        int[] band = new int[80 * 16];
        screen.getRGB(band, 0, 80, game.w / 2 - 40, 50, 80, 16);
        int black = 0;
        for (int pixel : band) {
            if ((pixel & 0xFFFFFF) == 0) black++;
        }
        assertTrue(black > 20);
    }
}
