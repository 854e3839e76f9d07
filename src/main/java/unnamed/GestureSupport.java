/*
 * Reports whether gesture input can be used by creating a handler through reflection; call
 * isSupported before reading instance, because isSupported is what assigns that shared field.
 */
package unnamed;

import com.renderedideas.platform.Debug;

public abstract class GestureSupport
{

    public abstract void onGesture();
    public static GestureSupport instance;


    public static boolean isSupported()
    {
        instance = createGestureHandler();
        if( instance == null )
        {
            return false;
        }
        return true;
    }


    private static GestureSupport createGestureHandler()
    {
        GestureSupport gestureSupport = null;
        try
        {
            // Loading this class first means a missing gesture API throws here, so the handler is
            // never created and null is returned.
            Class.forName( "com.nokia.mid.ui.gestures.GestureInteractiveZone" );
            gestureSupport = ( GestureSupport ) Class.forName( "unnamed.ap" ).newInstance();
        }
        catch( Exception e )
        {
            Debug.print( "No Gesture API" );
        }
        return gestureSupport;
    }
}
