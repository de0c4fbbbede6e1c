package MyGame;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * A small animated effect drawn centred above an object; effect mode 0 draws none.
 */
public final class Effect {

    private int columns = 4;
    public Sprite sprite;

    public final void load() {
        try {
            // Frames are half a unitSize, square, four in a single row.
            Image image = Util.scaleImage(Image.createImage("/page3/play/effect.png"),
                    (Util.unitSize / 2) * columns, Util.unitSize / 2);
            sprite = new Sprite(image, image.getWidth() / columns, image.getHeight());
        } catch (IOException e) {
        }
    }

    public final void update() {
        sprite.nextFrame();
    }

    public final void render(Graphics g, int x, int y, int width) {
        if (Settings.effectMode == 0)
            return;
        sprite.setPosition(x + (width - sprite.getWidth()) / 2, y - sprite.getHeight());
        sprite.paint(g);
    }
}
