package MyGame;

/**
 * Level sets the scrolling speed and lays the goodies out in rows that keep coming.
 */
public final class Level {

    // Pixels a tick: enemies move twice it, goodies and the ship once.
    public static int speed;
    private GameCanvas game;
    // The last goodie's x, scrolled with the goodies; the row is gone once it passes 0.
    private int lastX;

    public Level(GameCanvas game) {
        this.game = game;
    }

    public final void layOut() {
        World.Slot[] slots = game.world.slots;
        for (int i = 0; i < slots.length; i++) {
            // Drawn with the right edge at x, each starts off screen and setPosition shows it.
            lastX = Util.screenWidth + (i + 1) * 3 * Util.unitSize;
            slots[i].goodie.setPosition(lastX, Util.randomInt(0, Util.screenHeight));
            slots[i].marker.sprite.setVisible(true);
        }
    }

    public final void update() {
        lastX -= speed;
        if (lastX < 0)
            layOut();
    }
}
