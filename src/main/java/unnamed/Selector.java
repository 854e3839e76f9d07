/*
 * Keyboard-driven cursor held in static state. init sets the speed, the image and a centred
 * position. onKeyPressed and onKeyReleased track which directions are held, update moves the
 * position by cursorSpeed for each held direction and limits it to the screen, and draw paints it.
 * Call init first, because update and draw return early while position or the image is null.
 */
package unnamed;

import com.renderedideas.platform.Bitmap;

import javax.microedition.lcdui.Graphics;

public final class Selector
{

    private static int cursorSpeed;
    private static Bitmap selectorImage;
    public static Point position;
    private static boolean moveRightHeld;
    private static boolean moveUpHeld;
    private static boolean moveLeftHeld;
    private static boolean moveDownHeld;


    public static void init()
    {
        // One percent of the screen width per update, so a 240-wide screen gives 2 pixels; any
        // width under 100 gives 0, and the cursor then cannot move.
        cursorSpeed = ( int ) ( GameMain.screenWidth * 0.01f );
        selectorImage = new Bitmap( "selector.png" );
        position = new Point( GameMain.screenWidth / 2, GameMain.screenHeight / 2 );
    }


    public static void draw( Graphics g )
    {
        if( selectorImage == null )
        {
            return;
        }

        if( position == null )
        {
            return;
        }

        Bitmap.drawBitmap( g, selectorImage, ( int ) position.x, ( int ) position.y );
    }


    public static void update()
    {
        if( position == null )
        {
            return;
        }

        if( moveRightHeld )
        {
            position.x += cursorSpeed;
        }

        if( moveUpHeld )
        {
            position.y -= cursorSpeed;
        }

        if( moveLeftHeld )
        {
            position.x -= cursorSpeed;
        }

        if( moveDownHeld )
        {
            position.y += cursorSpeed;
        }

        // Limits are applied after all moves, so opposite held keys cancel out; the result stays
        // between 0 and the screen width and height.
        position.x = MathUtil.clamp( position.x, 0, GameMain.screenWidth );
        position.y = MathUtil.clamp( position.y, 0, GameMain.screenHeight );
    }


    // Two key codes map to each direction
    public static void onKeyPressed( int key )
    {
        switch( key )
        {
            case 105: moveUpHeld = true;
                break;

            case 107: moveLeftHeld = true;
                break;

            case 109: moveRightHeld = true;
                break;

            case 111: moveDownHeld = true;
                break;

            case 114: moveUpHeld = true;
                break;

            case 115: moveDownHeld = true;
                break;

            case 116: moveLeftHeld = true;
                break;

            case 117: moveRightHeld = true;
                break;

            default:
                break;
        }
    }


    public static void onKeyReleased( int key )
    {
        // Releasing either code for a direction clears it, even if the other code for that
        // direction is still held.
        switch( key )
        {
            case 105: moveUpHeld = false;
                break;

            case 107: moveLeftHeld = false;
                break;

            case 109: moveRightHeld = false;
                break;

            case 111: moveDownHeld = false;
                break;

            case 114: moveUpHeld = false;
                break;

            case 115: moveDownHeld = false;
                break;

            case 116: moveLeftHeld = false;
                break;

            case 117: moveRightHeld = false;
                break;

            default:
                break;
        }
    }
}
