package MyGame;

import javax.microedition.lcdui.Graphics;

/**
 * The ship's recent positions, scrolled left with the world and drawn as shrinking dots.
 */
public final class Trail {

    private GameCanvas game;
    private int[] xs = new int[10];
    private int[] ys = new int[10];
    // How many positions are recorded yet, so that unset ones are not drawn.
    private int count;
    private int dotSize;

    public Trail(GameCanvas game) {
        this.game = game;
    }

    public final void load() {
        dotSize = Util.unitSize / 2;
    }

    public final void update() {
        for (int i = xs.length - 1; i > 0; i--) {
            xs[i] = xs[i - 1] - Level.speed;
            ys[i] = ys[i - 1];
        }
        PlayerShip player = game.world.player;
        xs[0] = player.x - dotSize;
        ys[0] = player.y + player.sprite.getHeight() / 2;
        if (count < xs.length)
            count++;
    }

    public final void render(Graphics g) {
        g.setColor(0xFFCC00);
        for (int i = 0; i < count; i++) {
            // Older positions draw smaller, so the trail tapers away from the ship.
            int size = dotSize * (xs.length - i) / xs.length;
            g.fillRect(xs[i], ys[i] - size / 2, size, size);
        }
    }
}
