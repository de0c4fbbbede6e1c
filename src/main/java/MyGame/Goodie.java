/*
 * Runs one collectible that drifts left at the level speed, half the enemy's speed, and is
 * collected on a pixel-level hit with the player's ship. The caller places it with setPosition and
 * then calls update with its slot index each tick. A pickup plays sound 2, hides the goodie and,
 * unless effects are off, hides that world slot's marker. MIDP sprites report no collision while
 * hidden, so a collected goodie is not picked up again until it is shown again.
 */
package MyGame;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public final class Goodie {

    private GameCanvas game;
    private int columns = 3;
    private int rows = 1;
    private int frameCounter;
    private int x;
    private int y;
    public Sprite sprite;
    private int[] frameSequence = {0, 1, 2};

    public Goodie(GameCanvas game) {
        this.game = game;
    }

    public final void load() {

        Image sprite_image = null;
        try {
            sprite_image = Image.createImage("/page3/play/goodies.png");
            sprite_image = Util.scaleImage(sprite_image,
                    (int) (1.5 * Util.unitSize) * columns,
                    (int) (1.5 * Util.unitSize) * rows);

        } catch (IOException e) {
        }

        sprite = new Sprite(sprite_image,
                sprite_image.getWidth() / columns,
                sprite_image.getHeight() / rows);
        sprite.setFrameSequence(frameSequence);
    }

    public final void setPosition(int x, int y) {
        this.x = x;
        this.y = y;
        if (this.y < 0)
            this.y = 0;
        // Once y passes a full sprite height above the bottom, it snaps back to it, so the whole
        // sprite stays on screen.
        if(this.y > Util.screenHeight - sprite.getHeight())
            this.y = Util.screenHeight - sprite.getHeight();
        if(
                (x < -sprite.getWidth()) || (x > Util.screenWidth)
        )
            sprite.setVisible(true);
    }

    public final void render(Graphics graphic) {
        // Drawing at x minus the width makes x the right edge, so a goodie set at x = screenWidth
        // sits flush against the right side of the screen.
        sprite.setPosition(x - sprite.getWidth(), y);
        sprite.paint(graphic);
    }

    public final void update(int index) {

        if (frameCounter < 3) {
            frameCounter += 1;
        } else {
            sprite.nextFrame();
            frameCounter = 0;
        }

        if (sprite.collidesWith(game.world.player.sprite, true)) {
            game.world.sounds.playSound(2);
            sprite.setVisible(false);
            // effect mode 0 shows no effects
            if (Settings.effectMode != 0)
                game.world.slots[index].marker.sprite.setVisible(false);
        }
        x -= Level.speed;
    }

}
