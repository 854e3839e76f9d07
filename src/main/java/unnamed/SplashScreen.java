/*
 * Shows a logo centred on a white screen and, once more than three seconds have passed since
 * construction, runs task 301 from update; all input is ignored.
 */
package unnamed;

import com.renderedideas.platform.Bitmap;

import javax.microedition.lcdui.Graphics;
import javax.microedition.m3g.Graphics3D;

public final class SplashScreen extends Screen3D
{

    private Bitmap logoImage = new Bitmap( "company_logo.png" );
    /**
     * Taken at construction, so the delay counts from when the screen is created, not from its
     * first paint.
     */
    private long startTime = System.currentTimeMillis();


    public SplashScreen()
    {
    }


    public final void prepareRender( Graphics g )
    {
    }


    public final void render3D( Graphics3D g )
    {
    }


    public final void postRender( Graphics g )
    {
    }


    public final void update()
    {
        long time = System.currentTimeMillis();

        if( time - startTime > 3000 )
        {
            // No flag guards this call, so it is made on every update past the delay for as long
            // as this screen keeps being updated.
            Resources.runTask( 301 );
        }
    }


    public final void paint( Graphics g )
    {
        Bitmap.fillRect( g, 0, 0, GameMain.screenWidth, GameMain.screenHeight, 255, 255, 255 );
        // Centring example: a 240-wide screen and a 100-wide logo give x = 120 - 50 = 70.
        Bitmap.drawBitmap( g, logoImage, GameMain.screenWidth / 2 - logoImage.getWidth() / 2, GameMain.screenHeight / 2 - logoImage.getHeight() / 2 );
    }


    public final void keyPressed( int key )
    {
    }


    public final void keyReleased( int key )
    {
    }


    public final void pointerPressed( int x, int y )
    {
    }


    public final void pointerReleased( int x, int y )
    {
    }


    public final void pointerDragged( int id, int x, int y )
    {
    }


    public final void onBackKey()
    {
    }


    public final void release()
    {
        logoImage = null;
    }


    public final void onKeyRepeated( int key )
    {
    }
}
