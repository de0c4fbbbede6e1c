package MyGame;

import java.util.Random;

import javax.microedition.lcdui.Image;

/**
 * Screen metrics that the game objects size themselves from, and shared helpers.
 */
public final class Util {

    public static int screenWidth;
    public static int screenHeight;
    // The reference width: 20 px on a 240 px screen.
    public static int unitSize;
    public static boolean soundOn;
    private static Random random = new Random();

    // From min to max, both included.
    public static int randomInt(int min, int max) {
        return min + random.nextInt(max - min + 1);
    }

    // Exactly width by height, pixel by pixel with alpha, so that sheets split into whole frames.
    public static Image scaleImage(Image source, int width, int height) {
        int sourceWidth = source.getWidth();
        int sourceHeight = source.getHeight();
        int[] sourcePixels = new int[sourceWidth * sourceHeight];
        source.getRGB(sourcePixels, 0, sourceWidth, 0, 0, sourceWidth, sourceHeight);
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                pixels[y * width + x] = sourcePixels[(y * sourceHeight / height) * sourceWidth
                        + x * sourceWidth / width];
            }
        }
        return Image.createRGBImage(pixels, width, height, true);
    }
}
