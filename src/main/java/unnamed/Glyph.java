package unnamed;

import com.renderedideas.platform.Bitmap;

/**
 * One character of a SpriteFont, cut from its sprite sheet.
 */
final class Glyph
{

    // The image of the Glyph
    Bitmap image;

    // The x advance to the next character
    int xAdvance;

    // The yOffset of the character
    int yOffset;
}
