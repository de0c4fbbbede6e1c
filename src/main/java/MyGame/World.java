package MyGame;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * World holds the ship, the enemies and the goodies, and runs a round of them.
 */
public final class World {

    // A goodie with the marker that is hidden when the goodie is picked up.
    public static final class Slot {
        public Goodie goodie;
        public Effect marker = new Effect();
    }

    public PlayerShip player;
    public SoundPlayer sounds;
    public Enemy[] enemies = new Enemy[3];
    public Slot[] slots = new Slot[5];
    // Its width is the reference width that enemies size themselves from.
    public Image sizeReference;
    private Level level;

    public World(GameCanvas game, midMain midlet) {
        sounds = new SoundPlayer(midlet);
        player = new PlayerShip(game);
        level = new Level(game);
        for (int i = 0; i < enemies.length; i++)
            enemies[i] = new Enemy(game);
        for (int i = 0; i < slots.length; i++) {
            slots[i] = new Slot();
            slots[i].goodie = new Goodie(game);
        }
    }

    public final void load() {
        sizeReference = Image.createImage(Util.unitSize, Util.unitSize);
        player.load();
        for (int i = 0; i < enemies.length; i++)
            enemies[i].load();
        for (int i = 0; i < slots.length; i++) {
            slots[i].goodie.load();
            slots[i].marker.load();
        }
    }

    public final void reset() {
        player.reset();
        for (int i = 0; i < enemies.length; i++)
            enemies[i].respawn();
        level.layOut();
    }

    public final void update() {
        // Before a round and after game over only the ship moves: it drops away.
        player.update();
        if (GameCanvas.started) {
            for (int i = 0; i < enemies.length; i++)
                enemies[i].update();
            for (int i = 0; i < slots.length; i++) {
                slots[i].goodie.update(i);
                slots[i].marker.update();
            }
            level.update();
        }
    }

    public final void render(Graphics g) {
        for (int i = 0; i < slots.length; i++) {
            Goodie goodie = slots[i].goodie;
            goodie.render(g);
            slots[i].marker.render(g, goodie.sprite.getX(), goodie.sprite.getY(),
                    goodie.sprite.getWidth());
        }
        for (int i = 0; i < enemies.length; i++)
            enemies[i].render(g);
        player.render(g);
    }

    public final void gameOver() {
        GameCanvas.started = false;
        sounds.stopSound(1);
        sounds.playSound(3);
    }
}
