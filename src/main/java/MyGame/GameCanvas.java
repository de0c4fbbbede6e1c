package MyGame;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/**
 * The game screen: a press holds the ship up, and the first press after a round starts the next.
 */
public final class GameCanvas extends Canvas implements Runnable {

    public static boolean started;
    public World world;

    public GameCanvas(midMain midlet) {
        setFullScreenMode(true);
        Util.screenWidth = getWidth();
        Util.screenHeight = getHeight();
        Util.unitSize = Util.screenWidth / 12;
        // A 240 px screen scrolls 3 px a tick; a small one still moves.
        Level.speed = Math.max(1, Util.screenWidth / 80);
        world = new World(this, midlet);
        world.load();
        world.reset();
        addCommand(midlet.exit);
        setCommandListener(midlet);
    }

    protected final void showNotify() {
        new Thread(this).start();
    }

    public final void run() {
        // About 25 updates a second while the screen is shown; the host calls showNotify before
        // the screen counts as shown, so the first tick runs unchecked.
        do {
            world.update();
            repaint();
            try {
                Thread.sleep(40);
            } catch (InterruptedException e) {
                return;
            }
        } while (isShown());
    }

    protected final void paint(Graphics g) {
        g.setColor(0x000000);
        g.fillRect(0, 0, getWidth(), getHeight());
        world.render(g);
        if (!started) {
            g.setColor(0xFFFFFF);
            g.drawString("Press to play", getWidth() / 2, getHeight() / 2,
                    Graphics.HCENTER | Graphics.BASELINE);
        }
    }

    protected final void pointerPressed(int x, int y) {
        if (!started) {
            world.reset();
            started = true;
            world.sounds.playSound(1);
        }
        world.player.onPress(x, y);
    }

    protected final void pointerReleased(int x, int y) {
        world.player.onRelease(x, y);
    }

    protected final void keyPressed(int keyCode) {
        pointerPressed(0, 0);
    }

    protected final void keyReleased(int keyCode) {
        pointerReleased(0, 0);
    }
}
