/*
 * Moves one obstacle leftward at twice the level speed and ends the game through the world when
 * its pixels touch the player's ship. load must run before the other methods because it builds the
 * sprite they use. Once the enemy has gone fully past the left edge, update calls respawn, which
 * gives it a random look and a new start position off the right side of the screen.
 */
package MyGame;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public final class Enemy {

    private GameCanvas game;
    private int columns = 2;
    private int rows = 2;
    private int frameCounter;
    private int x;
    private int y;
    public Sprite sprite;
    /**
     * Each row of the 2x2 sprite sheet holds the two animation frames of one enemy look, and
     * respawn chooses between the rows.
     */
    private int[][] frameSequences = {
        {0, 1},
        {2, 3}
    };

    public Enemy(GameCanvas game) {
        this.game = game;
    }

    public final void load() {

        Image sprite_image = null;
        try {
            sprite_image = Image.createImage("/page3/play/enemy.png");
            sprite_image = Util.scaleImage(sprite_image,
                    (int) (1.5 * game.world.sizeReference.getWidth()) * columns,
                    (int) (1.5 * game.world.sizeReference.getWidth()) * rows);

        } catch (IOException e) {
        }

        sprite = new Sprite(sprite_image,
                sprite_image.getWidth() / columns,
                sprite_image.getHeight() / rows);
        sprite.setFrameSequence(frameSequences[0]);
    }

    public final void respawn() {
        int sequence = Util.randomInt(0, 2);
        if (sequence > 0)
            sequence = 1;
        else
            sequence = 0;
        System.out.println("sequence : " + sequence);
        sprite.setFrameSequence(frameSequences[sequence]);
        // Starting one to three screen widths past the right edge leaves a random delay before the
        // enemy scrolls back into view.
        x = Util.randomInt(Util.screenWidth, 3 * Util.screenWidth);
        y = Util.randomInt(0, Util.screenHeight - sprite.getHeight());
        if (
                (x < -sprite.getWidth()) || (x > Util.screenWidth)
        )
            sprite.setVisible(true);
    }

    public final void render(Graphics graphic) {
        sprite.setPosition(x, y);
        sprite.paint(graphic);
    }

    public final void update() {

        if (frameCounter < 3) {
            frameCounter += 1;
        } else {
            sprite.nextFrame();
            frameCounter = 0;
        }

        if (sprite.collidesWith(game.world.player.sprite, true)) {
            game.world.gameOver();
        }

        x -= 2 * Level.speed;
        if (x < -sprite.getWidth())
            respawn();
    }

}
