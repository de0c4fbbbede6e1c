/*
 * Controls the player's ship: a press makes it climb with a smoke plume and a release makes it
 * fall, and each tick moves it by the level speed. update drives the animation and movement and
 * ends the game through the world once the ship leaves the screen vertically. Before the game
 * starts, the ship only drops at double speed with no such check. load must precede reset, render
 * and update because it builds the ship and smoke sprites. The trail is loaded, updated and drawn
 * only in effect mode 2, while the other effect always runs.
 */
package MyGame;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public final class PlayerShip {

    private GameCanvas game;
    private int shipColumns = 3;
    private int shipRows = 2;
    private int smokeColumns = 3;
    private int smokeRows = 5;
    private int frameIndex;
    private int frameCounter;
    private int fallCounter;
    private boolean flying;
    private Sprite smokeSprite;
    private int[] smokeFrames = {0, 1, 2, 3, 4};
    public int x;
    public int y;
    public Sprite sprite;
    Trail trail;
    Effect effect;

    public PlayerShip(GameCanvas game) {
        this.game = game;
        trail = new Trail(this.game);
        effect = new Effect();
    }

    public final void load() {
        try {
            Image image = Util.scaleImage(Image.createImage("/page3/play/player.png"),
                    (int) (0.2 * Util.screenWidth) * shipColumns,
                    (int) (0.2 * Util.screenWidth) * shipRows);

            sprite = new Sprite(image,
                    image.getWidth() / shipColumns,
                    image.getHeight() / shipRows);

            Image smokeImage = Util.scaleImage(Image.createImage("/page3/play/smoke.png"),
                    (int) (0.1 * Util.screenWidth) * smokeColumns,
                    (int) (0.05 * Util.screenWidth) * smokeRows);

            smokeSprite = new Sprite(smokeImage,
                    smokeImage.getWidth() / smokeColumns,
                    smokeImage.getHeight() / smokeRows);
            smokeSprite.setFrameSequence(smokeFrames);

            // effect mode 2 draws the trail
            if (Settings.effectMode == 2)
                trail.load();
            effect.load();
        } catch (IOException e) {
        }
    }

    public final void reset() {
        x = sprite.getWidth();
        // This centres the ship vertically: with a 320-pixel screen and a 48-pixel sprite, y is
        // 136.
        y = (Util.screenHeight - sprite.getHeight()) / 2;
        fallCounter = 0;
        flying = false;
        frameCounter = 0;
    }

    public final void render(Graphics g) {
        if (flying) {
            // The smoke's top sits two smoke heights above the ship's bottom, so the plume
            // overlaps the lower part of the ship.
            smokeSprite.setPosition(x, y + sprite.getHeight() - (2 * smokeSprite.getHeight()));
            smokeSprite.paint(g);
        }
        sprite.setFrame(frameIndex);
        sprite.setPosition(x, y);
        sprite.paint(g);
        if (Settings.effectMode == 2)
            trail.render(g);
        effect.render(g, x, y, sprite.getWidth());
    }

    public final void onPress(int cx, int cy) {
        flying = true;
        frameIndex = 0;
    }

    public final void onRelease(int cx, int cy) {
        flying = false;
        frameIndex = 2;
    }

    public final void update() {

        smokeSprite.nextFrame();
        effect.update();
        if (GameCanvas.started) {
            if (flying) {
                // While climbing, frames 0 to 2 loop, advancing one step every fourth update.
                if (frameCounter < 3) {
                    frameCounter++;
                } else {
                    if (frameIndex < 2) {
                        frameIndex++;
                    } else {
                        frameIndex = 0;
                    }
                    frameCounter = 0;
                }
                y -= Level.speed;
            } else {
                if (frameCounter < 3) {
                    frameCounter++;
                } else {
                    // While falling, frameIndex steps toward 5 once every twelve updates, three
                    // passes of the four-update counter, and then holds. Starting from frame 2,
                    // which is set on release, it reaches 5 after about 36 updates.
                    if (frameIndex < 5) {
                        if (fallCounter < 2) {
                            fallCounter++;
                        } else {
                            fallCounter = 0;
                            frameIndex++;
                        }
                    }
                    frameCounter = 0;
                }
                y += Level.speed;
            }
            // The game ends only once the whole ship is above the top edge or its top is below the
            // bottom edge.
            if (y < -sprite.getHeight() ||
                    y > Util.screenHeight) {
                game.world.gameOver();
            }
        }
        else
            y += 2 * Level.speed;
        if (Settings.effectMode == 2)
            trail.update();
    }
}
