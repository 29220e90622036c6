/*
 * Pins the rules the job tests lean on: past a score of 15 the score sets the brick speed, both
 * bricks can hit in one frame, and right beats left.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;

/** The rules that the jobs rest on. */
public class RulesTest {

    @Test
    public void pastFifteenTheScoreSetsTheBrickSpeedOverTheKeys() throws Exception {
        Second game = Emulator.game();
        // At 15 a down press still sets brspeed to 3; from 16 on the frame overrides each up press
        // with a speed taken from the score.
        game.score = 15;
        game.keyPressed(-2);
        Emulator.frame(game);
        assertEquals(3, game.brspeed);
        // Each pair is a score and the brspeed expected for it.
        int[][] speeds = {{16, 5}, {31, 6}, {51, 7}, {71, 8}};
        for (int[] speed : speeds) {
            game.score = speed[0];
            game.keyPressed(-1);
            Emulator.frame(game);
            assertEquals(speed[1], game.brspeed);
        }
    }

    @Test
    public void twoHitsAtOneLifeStillEndTheGame() throws Exception {
        Second game = Emulator.game();
        game.lifes = 1;
        game.bx = game.b2x = game.HeroX;
        game.by = game.b2y = game.HeroY;
        Emulator.frame(game);
        // Both hits count in the same frame, so lifes falls past zero to -1, yet the game still
        // ends.
        assertEquals(-1, game.lifes);
        assertFalse(game.game);
        assertEquals("GAME OVER", game.s);
    }

    @Test
    public void withBothDirectionsHeldRightWins() throws Exception {
        Second game = Emulator.game();
        int x = game.HeroX;
        game.keyPressed(-3);
        game.keyPressed(-4);
        Emulator.frame(game);
        assertEquals(x + game.herospeed, game.HeroX);
        assertEquals(0, game.rotate);
    }
}
