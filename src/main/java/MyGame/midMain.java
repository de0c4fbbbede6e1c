/*
 * Starts on a new Settings form each time startApp runs. Both screens add the one exit command,
 * and its press ends the MIDlet.
 */
package MyGame;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;

/**
 * The MIDlet opens on the settings screen; Exit, on either screen, ends it.
 */
public final class midMain extends MIDlet implements CommandListener {

    /**
     * Screens compare commands to this object by identity, so it has to stay the one shared
     * instance.
     */
    public Command exit = new Command("Exit", Command.EXIT, 1);

    protected final void startApp() {
        Display.getDisplay(this).setCurrent(new Settings(this));
    }

    protected final void pauseApp() {
    }

    protected final void destroyApp(boolean unconditional) {
    }

    public final void commandAction(Command c, Displayable d) {
        if (c == exit) {
            destroyApp(true);
            notifyDestroyed();
        }
    }
}
