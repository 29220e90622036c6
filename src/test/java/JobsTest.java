/*
 * Drives a Second whose own loop is ended with key presses and single painted frames, setting
 * positions directly to stage each case and checking the fields that frame changes.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

/** One test for each job of ../shared/JOBS.md that has no test of its own, frame by frame. */
public class JobsTest {

    @Test
    public void leftAndRightMoveAndTurnTheHeroWhoStopsAtTheEdges() throws Exception {
        Second game = Emulator.game();
        int x = game.HeroX;
        // The move shows up only once the next frame is painted, herospeed pixels at a time.
        game.keyPressed(-4);
        Emulator.frame(game);
        assertEquals(x + game.herospeed, game.HeroX);
        assertEquals(0, game.rotate);
        assertEquals("Эхехе!", game.word);
        // One pixel short of the right edge, the assert expects HeroX to stop at w minus img1's
        // width rather than step past it.
        game.HeroX = game.w - game.img1.getWidth() - 1;
        Emulator.frame(game);
        assertEquals(game.w - game.img1.getWidth(), game.HeroX);

        // Releasing -4 first matters, since RulesTest shows that with both keys held the right key
        // wins.
        game.keyReleased(-4);
        game.keyPressed(-3);
        game.HeroX = x;
        Emulator.frame(game);
        assertEquals(x - game.herospeed, game.HeroX);
        assertEquals(1, game.rotate);
        assertEquals("Хехехе!", game.word);
        // At x = 1 a full left step would go negative, so the frame is expected to stop the hero
        // at 0.
        game.HeroX = 1;
        Emulator.frame(game);
        assertEquals(0, game.HeroX);
    }

    @Test
    public void hammerSwingsEightFramesAndSendsBackADogItTouches() throws Exception {
        Second game = Emulator.game();
        game.keyPressed(-5);
        Emulator.frame(game);
        game.keyReleased(-5);
        // The press frame plus these six make seven frames with attack still true, and the eighth
        // ends the swing; no dog is near, so the score stays 0.
        for (int i = 1; i < 7; i++) Emulator.frame(game);
        assertTrue(game.attack);
        Emulator.frame(game);
        assertFalse(game.attack);
        assertEquals(0, game.score);

        // Puts the right-hand dog 6 pixels past the hero's right side; a swing that touches it
        // sends it back to -440, adds a point and starts time6.
        game.dogrx = game.HeroX + game.Hero.getWidth() + 6;
        game.keyPressed(-5);
        Emulator.frame(game);
        assertEquals(-440, game.dogrx);
        assertEquals(1, game.score);
        assertTrue(game.time6 > 0);
    }

    @Test
    public void bricksScoreWhenTheyFallPastAndTakeALifeWhenTheyHit() throws Exception {
        Second game = Emulator.game();
        // A brick at y = h has fallen past the hero, so it scores and restarts one brick height
        // above the top.
        game.by = game.h;
        Emulator.frame(game);
        assertEquals(1, game.score);
        assertEquals(-game.Brick.getHeight(), game.by);

        // A brick on the hero still scores, costs a life, sets crashHat and moves l3x to -50.
        game.bx = game.HeroX;
        game.by = game.HeroY;
        Emulator.frame(game);
        assertEquals(2, game.score);
        assertEquals(2, game.lifes);
        assertTrue(game.crashHat);
        assertEquals(-50, game.l3x);

        // The second brick b2 is checked on its own and takes another life, moving l2x to -50.
        game.b2x = game.HeroX;
        game.b2y = game.HeroY;
        Emulator.frame(game);
        assertEquals(1, game.lifes);
        assertEquals(-50, game.l2x);
    }

    @Test
    public void aDogThatReachesTheHeroBitesAndRunsBack() throws Exception {
        Second game = Emulator.game();
        // The left-hand dog 10 pixels behind the hero has reached it: one life goes, the dog is
        // sent back to -200 and time5 starts.
        game.doglx = game.HeroX - 10;
        Emulator.frame(game);
        assertEquals(2, game.lifes);
        assertEquals(-200, game.doglx);
        assertTrue(game.time5 > 0);
    }

    @Test
    public void zeroRestartsOnlyAfterGameOver() throws Exception {
        Second game = Emulator.game();
        game.score = 5;
        // While the game runs, 0 changes nothing: the score and the start message in s stay as
        // they were.
        game.keyPressed(Canvas.KEY_NUM0);
        assertEquals(5, game.score);
        assertEquals("Maga, go, go!", game.s);

        // With no lives a frame ends the game; only then does 0 reset lifes, score and the
        // messages, and the next frame moves the brick by brspeed again.
        game.lifes = 0;
        Emulator.frame(game);
        game.keyPressed(Canvas.KEY_NUM0);
        assertEquals(3, game.lifes);
        assertEquals(0, game.score);
        assertEquals("Cheater!", game.s);
        assertEquals("Я жив!", game.word);
        int by = game.by;
        Emulator.frame(game);
        assertEquals(by + game.brspeed, game.by);
    }

    @Test
    public void upAndDownChangeTheBrickSpeedAndItsReadout() throws Exception {
        Second game = Emulator.game();
        // Two up presses raise brspeed to 6 and diffic to 3; six down presses then bring them to 0
        // and -3, and at speed 0 a frame leaves the brick where it was.
        game.keyPressed(-1);
        game.keyPressed(Canvas.KEY_NUM2);
        assertEquals(6, game.brspeed);
        assertEquals(3, game.diffic);
        game.keyPressed(-2);
        for (int i = 0; i < 5; i++) game.keyPressed(Canvas.KEY_NUM8);
        assertEquals(0, game.brspeed);
        assertEquals(-3, game.diffic);
        int by = game.by;
        Emulator.frame(game);
        assertEquals(by, game.by);
    }
}
