import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

/** The game's MIDlet: shows a new Second full screen. */
public class Game extends MIDlet {

    protected void startApp() {
        Display.getDisplay(this).setCurrent(new Second());
    }

    protected void pauseApp() {
    }

    protected void destroyApp(boolean unconditional) {
    }
}
