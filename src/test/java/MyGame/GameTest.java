/*
 * Boots the MIDlet headless, chooses settings and presses Play, then drives the world by hand.
 * step updates and paints into an offscreen image, shows scans that image for a colour, and
 * playing reads a sound clip by reflection. Tests steer the ship by writing its x and y directly.
 */
package MyGame;

import static org.junit.Assert.*;

import java.lang.reflect.Field;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;
import javax.sound.sampled.Clip;

import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Each test starts the MIDlet as the emulator does and a round from its settings, then shows the
 * settings again, which stops the game screen's thread, and steps the world itself.
 */
public class GameTest {

    // The placeholder colours of the effect and the trail.
    private static final int EFFECT = 0xFFFF66FF;
    /**
     * The ship's trail colour from Trail.render, with the full alpha that getRGB reports.
     */
    private static final int TRAIL = 0xFFFFCC00;
    private midMain midlet;
    private GameCanvas game;
    private World world;
    private PlayerShip ship;
    private Image screen;

    /**
     * Polls for about three seconds; on timeout it returns whatever screen is current, and the
     * caller's cast then fails.
     */
    private Object shown(Class<?> type) throws Exception {
        Display display = Display.getDisplay(midlet);
        for (int i = 0; i < 300 && !type.isInstance(display.getCurrent()); i++)
            Thread.sleep(10);
        return display.getCurrent();
    }

    private void play(int sound, int effects) throws Exception {
        // The flag is static and outlives earlier tests, so it is cleared before each boot.
        GameCanvas.started = false;
        // The cast below needs the MIDlet in the test's own class loader, so its statics are the
        // ones read here.
        Headless.main(new String[] {"--appclassloader", "system", "MyGame.midMain"});
        midlet = (midMain) MIDletBridge.getCurrentMIDlet();
        Settings settings = (Settings) shown(Settings.class);
        settings.sound.setSelectedIndex(sound, true);
        settings.effects.setSelectedIndex(effects, true);
        settings.commandAction(settings.play, settings);
        game = (GameCanvas) shown(GameCanvas.class);
        world = game.world;
        ship = world.player;
        // Offscreen target the size of the device screen, so paint covers it exactly.
        screen = Image.createImage(Util.screenWidth, Util.screenHeight);
        // Once the canvas is hidden, isShown turns false and run exits after its current tick; the
        // sleep lets that tick finish.
        Display.getDisplay(midlet).setCurrent(settings);
        shown(Settings.class);
        Thread.sleep(100);
        // Starts the round and leaves the press held, so the ship begins climbing.
        game.pointerPressed(0, 0);
    }

    /**
     * One tick as run performs it, without the 40 ms wait.
     */
    private void step(int ticks) {
        for (int i = 0; i < ticks; i++) {
            world.update();
            game.paint(screen.getGraphics());
        }
    }

    // Whether a colour is drawn in the rows from y on.
    private boolean shows(int colour, int y, int rows) {
        // Reads full-width rows from y to y + rows - 1 and compares exact ARGB values.
        int[] pixels = new int[Util.screenWidth * rows];
        screen.getRGB(pixels, 0, Util.screenWidth, 0, y, Util.screenWidth, rows);
        for (int i = 0; i < pixels.length; i++)
            if (pixels[i] == colour)
                return true;
        return false;
    }

    // The emulator's players report no state, so this asks the sound line under the player,
    // which runs a moment after the call.
    private boolean playing(String player) throws Exception {
        // A false answer costs about a second of polling.
        Clip clip = (Clip) field(field(world.sounds, player), "clip");
        for (int i = 0; i < 100 && !clip.isRunning(); i++)
            Thread.sleep(10);
        return clip.isRunning();
    }

    /**
     * Looks only in the object's own class, not its superclasses.
     */
    private Object field(Object owner, String name) throws Exception {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    // Steps with the ship held out of every enemy's and goodie's way.
    private void stepAside() {
        // Ten screen widths to the left is clear of every sprite.
        ship.x = -10 * Util.screenWidth;
        ship.y = 0;
        step(1);
    }

    private void touch(Sprite sprite) {
        ship.x = sprite.getX();
        ship.y = sprite.getY();
        // Rendering places the ship's sprite; a scratch image keeps the screen as it was.
        ship.render(Image.createImage(1, 1).getGraphics());
    }

    /**
     * Waits at most 1000 ticks for the first goodie to reach the left half, then runs that
     * goodie's update with the ship on it.
     */
    private Goodie pickUp() {
        Goodie goodie = world.slots[0].goodie;
        for (int i = 0; i < 1000 && goodie.sprite.getX() > Util.screenWidth / 2; i++)
            stepAside();
        touch(goodie.sprite);
        goodie.update(0);
        return goodie;
    }

    @Test
    public void startShowsSettingsPlayOpensTheGameAndExitEnds() throws Exception {
        play(0, 0);
        // After reset the ship stands one sprite width from the left edge.
        assertEquals(ship.sprite.getWidth(), ship.x);
        midlet.commandAction(midlet.exit, game);
        assertNotSame(midlet, MIDletBridge.getCurrentMIDlet());
    }

    @Test
    public void holdingClimbsThroughFramesZeroToTwoAndLettingGoFalls() throws Exception {
        play(0, 0);
        int y = ship.y;
        step(8);
        assertEquals(2, ship.sprite.getFrame());
        game.keyReleased(0);
        step(12);
        assertEquals(3, ship.sprite.getFrame());
        // Eight ticks of climbing and twelve of falling leave the ship four speed steps below its
        // start.
        assertEquals(y + 4 * Level.speed, ship.y);
    }

    @Test
    public void enemiesScrollComeBackPastTheRightEdgeAndEndTheRoundOnTouch() throws Exception {
        play(0, 0);
        Sprite enemy = world.enemies[0].sprite;
        stepAside();
        int x = enemy.getX();
        stepAside();
        // Enemies scroll two speed steps each tick.
        assertEquals(x - 2 * Level.speed, enemy.getX());
        // Stops on the first tick where x grows, which is when the enemy wraps around.
        for (int i = 0; i < 1000 && enemy.getX() <= x; i++) {
            x = enemy.getX();
            stepAside();
        }
        assertTrue(x < 0 && enemy.getX() >= Util.screenWidth);
        touch(enemy);
        // A tick with the ship on an enemy ends the round.
        step(1);
        assertFalse(GameCanvas.started);
    }

    @Test
    public void goodiesComeInRowsAndArePickedUpOnceWithTheirSoundAndMarkers() throws Exception {
        play(0, 1);
        step(1);
        assertTrue(shows(EFFECT, 0, ship.y));
        Goodie goodie = pickUp();
        // The ship kept out of the way, so the effects on screen are the goodies' markers.
        assertTrue(shows(EFFECT, 0, Util.screenHeight));
        assertFalse(goodie.sprite.isVisible() || world.slots[0].marker.sprite.isVisible());
        assertTrue(playing("goodiePlayer"));
        stepAside();
        int x = goodie.sprite.getX();
        stepAside();
        assertEquals(x - Level.speed, goodie.sprite.getX());
        // Runs until Level lays out a new row off the right edge, which shows the goodie and its
        // marker again.
        for (int i = 0; i < 1000 && goodie.sprite.getX() < Util.screenWidth; i++)
            stepAside();
        assertTrue(goodie.sprite.isVisible() && world.slots[0].marker.sprite.isVisible());
        assertFalse(shows(TRAIL, 0, Util.screenHeight));
    }

    @Test
    public void musicPlaysInARoundThatLeavingTheScreenEndsWithTheHitSoundAndAPressRestarts()
            throws Exception {
        play(0, 0);
        assertTrue(playing("musicPlayer"));
        // Just above the top edge, so the next tick ends the round.
        ship.y = -ship.sprite.getHeight();
        step(1);
        assertTrue(playing("hitPlayer"));
        assertFalse(playing("musicPlayer"));
        int y = ship.y;
        step(1);
        // After the round ends the ship falls two speed steps a tick.
        assertEquals(y + 2 * Level.speed, ship.y);
        // Looks for the white "Press to play" text.
        assertTrue(shows(0xFFFFFFFF, 0, Util.screenHeight));
        game.pointerPressed(0, 0);
        assertTrue(GameCanvas.started);
        // A press after game over resets the ship to the vertical centre.
        assertEquals((Util.screenHeight - ship.sprite.getHeight()) / 2, ship.y);
    }

    @Test
    public void effectsNoneAndSoundOffHideAPickedUpGoodieWithNoEffectOrSound() throws Exception {
        play(1, 0);
        assertFalse(pickUp().sprite.isVisible());
        step(1);
        assertFalse(shows(EFFECT, 0, Util.screenHeight) || shows(TRAIL, 0, Util.screenHeight));
        world.gameOver();
        assertFalse(playing("goodiePlayer") || playing("hitPlayer"));
    }

    @Test
    public void effectsAndTrailDrawATrailThatFollowsTheShip() throws Exception {
        play(0, 2);
        for (int climb = 0; climb < 2; climb++) {
            step(10);
            // The trail's newest dot sits at the ship's middle row, whether it is climbing or,
            // after release, falling.
            assertTrue(shows(TRAIL, ship.y + ship.sprite.getHeight() / 2, 1));
            game.pointerReleased(0, 0);
        }
    }
}
