package unnamed;

import com.renderedideas.platform.Bitmap;
import com.renderedideas.platform.Debug;
import com.renderedideas.platform.DictionaryKeyValue;
import com.renderedideas.platform.FileLoader;

import javax.microedition.lcdui.Graphics;

/**
 * This class represents a bitmapped font, each glyph being a sprite in a larger
 * image file. The glyph positions are read from a .sprites description file.
 */
public final class SpriteFont
{

    // The glyphs for each character in the bitmapped font.
    private DictionaryKeyValue glyphs;

    // The width of a SPACE character in the font.
    private int spaceWidth;

    // The lineHeight of a character in the font.
    private int lineHeight;

    // The base of a character in the font.
    private int baseline;


    /**
     * Create a font with the given image file name where all the glyphs are
     * located, stored in a font description file.
     *
     * @param filename The name of the sprite sheet file
     */
    public SpriteFont( String filename )
    {
        try
        {
            // Load the glyphs
            glyphs = new DictionaryKeyValue();

            String desc = FileLoader.readText( filename + ".sprites" );

            int count = 0;
            int searchIndex = 0;

            // Count the number of sprites
            while( ( searchIndex = desc.indexOf( "<spr", searchIndex + 1 ) ) != -1 )
            {
                count++;
            }

            // Load the file
            Bitmap fontFile = new Bitmap( filename + ".png" );

            int startIndex = 0;

            for( int i = 0; i < count; i++ )
            {
                // Read the sprite name
                int name = desc.indexOf( "<spr name=\"", startIndex ) + "<spr name=\"".length();
                // The end of the name is the last quote before "x=", so a name that is a quote
                // mark itself is read as an empty string.
                startIndex = desc.lastIndexOf( '\"', desc.indexOf( "x=", name ) );
                String character = desc.substring( name, startIndex );

                // An empty name stands for the quote character; a space is skipped because the
                // space width comes from spaceWidth.
                if( character.equals( "" ) )
                {
                    character = "\"";
                }
                else if( character.equals( " " ) )
                {
                    continue;
                }

                int x = desc.indexOf( "x=\"", name ) + "x=\"".length();
                int xEnd = desc.indexOf( '\"', x );
                int glyphX = Integer.parseInt( desc.substring( x, xEnd ) );
                int y = desc.indexOf( "y=\"", x ) + "y=\"".length();
                int yEnd = desc.indexOf( '\"', y );
                int glyphY = Integer.parseInt( desc.substring( y, yEnd ) );
                int w = desc.indexOf( "w=\"", y ) + "w=\"".length();
                int wEnd = desc.indexOf( '\"', w );
                int glyphW = Integer.parseInt( desc.substring( w, wEnd ) );
                int h = desc.indexOf( "h=\"", w ) + "h=\"".length();
                int hEnd = desc.indexOf( '\"', h );
                int glyphH = Integer.parseInt( desc.substring( h, hEnd ) );
                int fx = desc.indexOf( "fx=\"", h ) + "fx=\"".length();
                int fxEnd = desc.indexOf( '\"', fx );
                int originX = Integer.parseInt( desc.substring( fx, fxEnd ) );
                int fy = desc.indexOf( "fy=\"", fx ) + "fy=\"".length();
                // startIndex moves past this sprite's last attribute, so the next search finds the
                // next sprite.
                startIndex = desc.indexOf( '\"', fy );
                int originY = Integer.parseInt( desc.substring( fy, startIndex ) );

                // Sprites with zero width or height are skipped, as a zero-size sub-bitmap cannot
                // be cut; such characters are drawn as a space.
                if( glyphW == 0 || glyphH == 0 )
                {
                    continue;
                }

                Glyph newGlyph = new Glyph();
                newGlyph.image = Bitmap.createSubBitmap( fontFile, glyphX, glyphY, glyphW, glyphH );
                newGlyph.xAdvance = originX;
                newGlyph.yOffset = originY;

                // Add it to the list of glyphs
                glyphs.put( character, newGlyph );
            }
        }
        catch( Exception e )
        {
            // On a read or parse error the glyphs loaded so far are kept, so the font may be
            // partial.
            Debug.print( "Error In MyFont " + e );
        }



        try
        {
            // Space width, line height and baseline come from "B", or from "0" if "B" is missing;
            // if both are missing the constructor throws.
            spaceWidth = ( ( Glyph ) glyphs.get( "B" ) ).image.getWidth();
            lineHeight = ( ( Glyph ) glyphs.get( "B" ) ).image.getHeight();
            baseline = ( ( Glyph ) glyphs.get( "B" ) ).yOffset;
        }
        catch( Exception e )
        {
            spaceWidth = ( ( Glyph ) glyphs.get( "0" ) ).image.getWidth();
            lineHeight = ( ( Glyph ) glyphs.get( "0" ) ).image.getHeight();
            baseline = ( ( Glyph ) glyphs.get( "0" ) ).yOffset;
        }
    }


    /**
     * Measure the width of some text.
     *
     * @param text The text to measure.
     * @return The width of the given text.
     */
    public final int getTextWidth( String text )
    {
        int width = 0;

        for( int c = 0; c < text.length(); c++ )
        {
            // Try to fetch the glyph
            Glyph g = ( Glyph ) glyphs.get( String.valueOf( text.charAt( c ) ) );

            // Check that they exist
            if( g == null )
            {
                // Characters with no glyph, including space, advance by spaceWidth.
                width += spaceWidth;
            }
            else
            {
                width += g.xAdvance;
            }
        }

        // Return the width of the string
        return width;
    }


    /**
     * GetLineHeight() gets the line height of the font. Essentially, the
     * distance from one line to the next.
     *
     * @return The line height of the font.
     */
    public final int getLineHeight()
    {
        return lineHeight;
    }


    /**
     * This function draws text onto the screen.
     *
     * @param message The text to draw
     * @param g The graphics device to draw the text to
     * @param x The x-coord to use as the left-hand size of the text
     * @param y The y-coord to use as the base of the text
     */
    public final void drawText( String message, Graphics g, int x, int y )
    {
        // Fetch the glyphs from the message
        Glyph[] glyphsToUse = new Glyph[message.length()];

        // Populate the array
        for( int i = 0; i < message.length(); i++ )
        {
            glyphsToUse[i] = ( Glyph ) glyphs.get( String.valueOf( message.charAt( i ) ) );
        }

        int xDraw = 0;

        // Draw each letter to the screen
        for( int c = 0; c < glyphsToUse.length; c++ )
        {
            // Check for a space character
            if( glyphsToUse[c] == null )
            {
                xDraw += spaceWidth;
                continue;
            }

            // Draw the character glyph
            Bitmap.drawBitmap( g, glyphsToUse[c].image, x + xDraw, y + glyphsToUse[c].yOffset - baseline );

            // The x advance to the next character
            xDraw += glyphsToUse[c].xAdvance;
        }
    }
}
