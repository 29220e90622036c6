import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/** Boots MicroEmulator's headless emulator with the game's MIDlet, once for all tests. */
final class Emulator {

    private static Second shown;

    /** The Second that the MIDlet shows. */
    static synchronized Second shown() throws InterruptedException {
        if (shown == null) {
            Headless.main(new String[] {"--device", "org/microemu/device/large/device.xml",
                    "--appclassloader", "system", "--rms", "memory", "Game"});
            Displayable current = null;
            for (int i = 0; i < 100 && !(current instanceof Second); i++) {
                Thread.sleep(50);
                current = MIDletBridge.getMIDletAccess().getDisplayAccess().getCurrent();
            }
            shown = (Second) current;
        }
        return shown;
    }

    /** A new Second whose own loop is ended, so that the test paints its frames one at a time. */
    static Second game() throws InterruptedException {
        shown();
        Second game = new Second();
        game.rn = false;
        return game;
    }

    /** Paints one frame of the game onto an offscreen image and returns the image. */
    static Image frame(Second game) {
        Image screen = Image.createImage(game.w, game.h);
        game.paint(screen.getGraphics());
        return screen;
    }
}
