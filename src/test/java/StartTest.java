import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Displayable;

import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

public class StartTest {

    @Test
    public void gameStartsFullScreenAndItsThreadMovesTheBricks() throws Exception {
        Headless.main(new String[] {"--device", "org/microemu/device/large/device.xml",
                "--appclassloader", "system", "--rms", "memory", "Game"});
        Displayable current = null;
        for (int i = 0; i < 100 && !(current instanceof Second); i++) {
            Thread.sleep(50);
            current = MIDletBridge.getMIDletAccess().getDisplayAccess().getCurrent();
        }
        assertTrue(current instanceof Second);
        Second game = (Second) current;
        assertEquals(240, game.getWidth());
        assertEquals(320, game.getHeight());
        int by = game.by;
        Thread.sleep(1000);
        assertTrue(game.by > by);
        assertTrue(game.doglx > -300); // the dogs run: each paint got to its end
    }
}
