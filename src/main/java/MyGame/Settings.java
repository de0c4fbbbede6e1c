/*
 * Gathers the two settings on a form and, on Play, copies them into static fields that the game
 * reads while it runs. It then shows a fresh game screen. Every other command goes to the MIDlet,
 * which acts only on Exit.
 */
package MyGame;

import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;

/**
 * The first screen: sound on or off and the effect mode, then Play opens the game.
 */
public final class Settings extends Form implements CommandListener {

    // 0 shows no effects, 1 the effects, 2 the effects and the ship's trail.
    public static int effectMode;
    private midMain midlet;
    ChoiceGroup sound = new ChoiceGroup("Sound", Choice.EXCLUSIVE,
            new String[] {"On", "Off"}, null);
    ChoiceGroup effects = new ChoiceGroup("Effects", Choice.EXCLUSIVE,
            new String[] {"None", "Effects", "Effects and trail"}, null);
    Command play = new Command("Play", Command.OK, 1);

    public Settings(midMain midlet) {
        super("Settings");
        this.midlet = midlet;
        append(sound);
        append(effects);
        addCommand(play);
        addCommand(midlet.exit);
        setCommandListener(this);
    }

    public final void commandAction(Command c, Displayable d) {
        if (c == play) {
            // Choice index 0 is "On", so any other selection turns sound off.
            Util.soundOn = sound.getSelectedIndex() == 0;
            // The choice order matches the mode numbers, so the index is stored as it is: "Effects
            // and trail" is 2.
            effectMode = effects.getSelectedIndex();
            // Both statics are set first, so the new canvas sees them from its first tick. Each
            // Play builds a new canvas, which reads the screen size again and loads a new world.
            Display.getDisplay(midlet).setCurrent(new GameCanvas(midlet));
        } else
            midlet.commandAction(c, d);
    }
}
