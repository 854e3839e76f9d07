/*
 * Main menu screen with three panels: the main list, the play-mode panel and the more panel,
 * chosen by the playMenuOpen and moreMenuOpen flags. The constructor loads images into shared
 * GameImages slots, lays the buttons out from the screen size and from each other, and restores
 * the saved volume setting. Input reaches the buttons through pointer events; keyPressed and
 * keyReleased turn two key codes into a press and release at the Selector position. update moves
 * the Selector and handles the exit dialog asked for by the exit button or back key. paint draws
 * the menu only while the current screen's state is 301, and release drops the shared images.
 */
package unnamed;

import com.renderedideas.platform.Bitmap;
import com.renderedideas.platform.GameMIDlet;
import com.renderedideas.platform.Storage;
import com.renderedideas.platform.Utility;

import javax.microedition.lcdui.Graphics;
import javax.microedition.m3g.Graphics3D;

public final class MainMenuScreen extends Screen3D
{

    private ImageButton playButton;
    private ImageButton arcadeModeButton;
    private ImageButton freeModeButton;
    private ImageButton helpButton;
    private ImageButton exitButton;
    private ImageButton moreMenuBackButton;
    private ImageButton playMenuBackButton;

    private ImageButton menuBase;

    private ImageButton moreButton;
    private ImageButton volumeButton;
    private ImageButton silentVolumeButton;
    private ImageButton moreGamesButton;
    private ImageButton creditsButton;
    private ImageButton feedbackButton;

    private ImageButton socialServiceBase;
    private ImageButton facebookButton;
    private ImageButton twitterButton;
    private ImageButton googleButton;
    private ImageButton scoreButton;

    /**
     * Static, so the value read in the constructor and toggled by a press is kept without this
     * instance; paint uses it to pick which volume image to show.
     */
    static boolean volumeOn;
    /**
     * Records the mode chosen on the play panel, set just before the task for that mode is run.
     */
    static boolean arcadeFlag;
    private boolean moreMenuOpen;

    /**
     * Public and static, so it outlives this instance and can be changed from outside; while true,
     * the main list and the social and volume presses are ignored.
     */
    public static boolean playMenuOpen;
    public static boolean pauseFlag;

    /**
     * Exit is deferred: the exit button or back key only sets this, and the next update shows the
     * confirmation dialog.
     */
    private boolean exitRequested;


    /**
     * The three render hooks are empty because this screen draws everything in paint.
     */
    public final void prepareRender( Graphics g )
    {
    }


    public final void render3D( Graphics3D g )
    {
    }


    public final void postRender( Graphics g )
    {
    }


    public MainMenuScreen()
    {
        // Every menu image is put into a shared GameImages slot named after its picture; the
        // buttons below and release read these slots.
        GameImages.playFreeModeButtonImage = new Bitmap( "menu/playFreeModeButton.png" );
        GameImages.menuBackgroundImage = new Bitmap( "archeryBG/3.png" );
        GameImages.playImage = new Bitmap( "menu/play.png" );
        GameImages.helpImage = new Bitmap( "menu/help.png" );
        GameImages.menuExitImage = new Bitmap( "menu/exit.png" );
        GameImages.backButtonImage = new Bitmap( "level select/back-button.png" );
        GameImages.menuBaseImage = new Bitmap( "menu/menuBase" );
        GameImages.moreImage = new Bitmap( "menu/more.png" );
        GameImages.volumeImage = new Bitmap( "menu/volume.png" );
        GameImages.silentVolumeImage = new Bitmap( "menu/silentVolume.png" );
        GameImages.feedbackImage = new Bitmap( "menu/feedback.png" );
        GameImages.creditsImage = new Bitmap( "menu/credits.png" );
        GameImages.moreGamesImage = new Bitmap( "menu/moreGames.png" );
        GameImages.socialServiceBaseImage = new Bitmap( "menu/socialServiceBase" );
        GameImages.menuFacebookImage = new Bitmap( "menu/facebook.png" );
        GameImages.twitterImage = new Bitmap( "menu/twitter.png" );
        GameImages.googleImage = new Bitmap( "menu/google.png" );
        GameImages.arcadeModeImage = new Bitmap( "menu/arcadeMode.png" );
        GameImages.freeModeImage = new Bitmap( "menu/freeMode.png" );
        GameImages.scoreImage = new Bitmap( "menu/score.png" );
        GameImages.gameLogoImage = new Bitmap( "gameLogo.png" );

        GameImages.loadMenuImages();

        // paint draws the menu only while the current screen's state is 301, so this must be set
        // before the first paint.
        state = 301;

        // Each main-list button is stacked below the one before it, so these lines must stay in
        // this order. Example: on a 240x320 screen menuBase is at (9, 32); with a 40-pixel play
        // image, playButton.y = 32 + 40*0.8 = 64 and helpButton.y = 64 + 40*1.2 = 112.
        menuBase = new ImageButton( ( int ) ( GameMain.screenWidth * 0.04f ), ( int ) ( GameMain.screenHeight * 0.1f ), GameImages.menuBaseImage );
        playButton = new ImageButton( ( int ) ( GameMain.screenWidth * 0.1f ), ( int ) ( menuBase.y + GameImages.playImage.getHeight() * 0.8f ), GameImages.playImage );
        helpButton = new ImageButton( ( int ) ( GameMain.screenWidth * 0.1f ), ( int ) ( playButton.y + GameImages.playImage.getHeight() * 1.2f ), GameImages.helpImage );
        // The gap below help uses moreImage's height and the gap below score uses scoreImage's, so
        // each spacing follows the image named on that line, not the button above.
        scoreButton = new ImageButton( ( int ) ( GameMain.screenWidth * 0.1f ), ( int ) ( helpButton.y + GameImages.moreImage.getHeight() * 1.2f ), GameImages.scoreImage );
        moreButton = new ImageButton( ( int ) ( GameMain.screenWidth * 0.1f ), ( int ) ( scoreButton.y + GameImages.scoreImage.getHeight() * 1.2f ), GameImages.moreImage );
        exitButton = new ImageButton( ( int ) ( GameMain.screenWidth * 0.1f ), ( int ) ( moreButton.y + GameImages.moreImage.getHeight() * 1.2f ), GameImages.menuExitImage );
        // moreMenuBackButton sits flush with the bottom edge of the screen, while playMenuBackButton
        // sits with its bottom at 90% of the screen height.
        moreMenuBackButton = new ImageButton( ( int ) ( 0.04f * GameMain.screenWidth ), GameMain.screenHeight - GameImages.backButtonImage.getHeight(), GameImages.backButtonImage );
        playMenuBackButton = new ImageButton( ( int ) ( 0.04f * GameMain.screenWidth ), ( int ) ( GameMain.screenHeight * 0.9f - GameImages.backButtonImage.getHeight() ), GameImages.backButtonImage );

        // The more panel starts again from menuBase.y with wider 1.5x gaps, so credits, feedback
        // and more games sit in the same vertical band as the main list.
        creditsButton = new ImageButton( ( int ) ( GameMain.screenWidth * 0.1f ), ( int ) ( menuBase.y + GameImages.creditsImage.getHeight() * 1.5f ), GameImages.creditsImage );
        feedbackButton = new ImageButton( ( int ) ( GameMain.screenWidth * 0.1f ), ( int ) ( creditsButton.y + GameImages.feedbackImage.getHeight() * 1.5f ), GameImages.feedbackImage );
        moreGamesButton = new ImageButton( ( int ) ( GameMain.screenWidth * 0.1f ), ( int ) ( feedbackButton.y + GameImages.moreGamesImage.getHeight() * 1.5f ), GameImages.moreGamesImage );

        // Both volume buttons share one spot at the top right, inset by 1.2 times volumeImage's
        // width; paint draws one of them, chosen by volumeOn.
        volumeButton = new ImageButton( ( int ) ( GameMain.screenWidth - GameImages.volumeImage.getWidth() * 1.2f ), ( int ) ( GameMain.screenHeight * 0.025f ), GameImages.volumeImage );
        silentVolumeButton = new ImageButton( ( int ) ( GameMain.screenWidth - GameImages.volumeImage.getWidth() * 1.2f ), ( int ) ( GameMain.screenHeight * 0.025f ), GameImages.silentVolumeImage );

        // The social bar is anchored to the bottom-right corner. Its icons are centred at 20%, 50%
        // and 80% of its width, and all three take their y offset from menuFacebookImage's height.
        // Example: a 150-wide base on a 240-wide screen sits at x = 90, so a 30-wide facebook icon
        // goes at 90 + 30 - 15 = 105.
        socialServiceBase = new ImageButton( GameMain.screenWidth - GameImages.socialServiceBaseImage.getWidth(),
                                             GameMain.screenHeight - GameImages.socialServiceBaseImage.getHeight(), GameImages.socialServiceBaseImage );
        facebookButton = new ImageButton( ( int ) ( socialServiceBase.x + GameImages.socialServiceBaseImage.getWidth() * 0.2f - GameImages.menuFacebookImage.getWidth() * 0.5f ),
                                          ( int ) ( socialServiceBase.y + GameImages.menuFacebookImage.getHeight() * 0.2f ), GameImages.menuFacebookImage );
        googleButton = new ImageButton( socialServiceBase.x + GameImages.socialServiceBaseImage.getWidth() / 2 - GameImages.googleImage.getWidth() / 2,
                                        ( int ) ( socialServiceBase.y + GameImages.menuFacebookImage.getHeight() * 0.2f ), GameImages.googleImage );
        twitterButton = new ImageButton( ( int ) ( socialServiceBase.x + GameImages.socialServiceBaseImage.getWidth() * 0.8f -
                                                   0.5f * GameImages.twitterImage.getWidth() ),
                                         ( int ) ( socialServiceBase.y + GameImages.menuFacebookImage.getHeight() * 0.2f ), GameImages.twitterImage );


        // Play-panel buttons are centred horizontally; free mode sits 1.5 arcade-button heights
        // below arcade mode, which is at 20% of the screen height.
        arcadeModeButton = new ImageButton( ( int ) ( GameMain.screenWidth * 0.5f - GameImages.arcadeModeImage.getWidth() / 2 ),
                                            ( int ) ( GameMain.screenHeight * 0.2f ), GameImages.arcadeModeImage );
        freeModeButton = new ImageButton( ( int ) ( GameMain.screenWidth * 0.5f - GameImages.freeModeImage.getWidth() / 2 ),
                                          ( int ) ( GameMain.screenHeight * 0.2f + GameImages.arcadeModeImage.getHeight() * 1.5f ), GameImages.freeModeImage );

        // Both mode flags are cleared each time the menu is built, before any mode is picked.
        Flags.arcadeMode = Flags.freeMode = false;



        // Sound is on unless it was switched off and saved
        if( ( Resources.lastReadValue = Storage.getString( "volumeFlag" ) ) == null )
        {
            // No saved value, so sound defaults to on.
            volumeOn = true;
        }
        else if( Resources.lastReadValue.equals( "true" ) )
        {
            volumeOn = true;
        }
        else
        {
            // Any saved text other than "true" turns sound off.
            volumeOn = false;
        }
    }


    /**
     * Moves the selector every frame, then handles any exit request left by the exit button or the
     * back key.
     */
    public final void update()
    {
        Selector.update();

        if( exitRequested )
        {
            // exitRequested is cleared after the dialog whatever the answer, so a declined exit is
            // not asked again on the next frame.
            if( Utility.showConfirmationDialog( "Exit", "Quit Game?" ) )
            {
                // If GameMIDlet.iap is false, confirming switches to a new GameScreen built with
                // 102 instead of exiting the MIDlet.
                if( !GameMIDlet.iap )
                {
                    GameMain.currentScreen = new GameScreen( 102 );
                }
                else
                {
                    GameMIDlet.instance.exit();
                }
            }

            exitRequested = false;
        }
    }


    /**
     * Neither flag set shows the main list, play alone shows the mode panel, and more set shows
     * the more panel. The Selector is drawn last so it is on top, and it is drawn even when the
     * state check fails.
     */
    public final void paint( Graphics g )
    {
        // Checks the state of GameMain.currentScreen, not of this instance, so the menu is not
        // drawn once another screen's state is current.
        if( GameMain.currentScreen.state == 301 )
        {
            Bitmap.drawBitmap( g, GameImages.menuBackgroundImage, 0, 0 );

            if( !moreMenuOpen && !playMenuOpen )
            {
                menuBase.draw( g );
                playButton.draw( g );
                helpButton.draw( g );
                moreButton.draw( g );
                scoreButton.draw( g );
                exitButton.draw( g );
                Bitmap.drawBitmap( g, GameImages.gameLogoImage, ( int ) ( GameMain.screenWidth * 0.4f ), ( int ) ( GameMain.screenHeight * 0.2f ) );
                socialServiceBase.draw( g );
                facebookButton.draw( g );
                twitterButton.draw( g );
                googleButton.draw( g );

                if( volumeOn )
                {
                    volumeButton.draw( g );
                }
                else
                {
                    silentVolumeButton.draw( g );
                }
            }
            else if( playMenuOpen && !moreMenuOpen )
            {
                freeModeButton.draw( g );
                arcadeModeButton.draw( g );
                playMenuBackButton.draw( g );
            }
            else
            {
                // Reached whenever moreMenuOpen is true, whatever playMenuOpen says; this panel
                // reuses the base, logo, social bar and volume image of the main list.
                menuBase.draw( g );
                feedbackButton.draw( g );
                creditsButton.draw( g );
                moreGamesButton.draw( g );
                moreMenuBackButton.draw( g );
                Bitmap.drawBitmap( g, GameImages.gameLogoImage, ( int ) ( GameMain.screenWidth * 0.4f ), ( int ) ( GameMain.screenHeight * 0.2f ) );
                socialServiceBase.draw( g );
                facebookButton.draw( g );
                twitterButton.draw( g );
                googleButton.draw( g );

                if( volumeOn )
                {
                    volumeButton.draw( g );
                }
                else
                {
                    silentVolumeButton.draw( g );
                }
            }
        }

        Selector.draw( g );
    }


    public final void keyPressed( int key )
    {
        // Key code 101 goes to onBackKey first and is then still passed to the selector.
        if( key == 101 )
        {
            onBackKey();
        }

        Selector.onKeyPressed( key );

        // These keys act as a tap at the selector position
        if( key == 108 || key == 103 )
        {
            // The casts truncate the selector's coordinates to whole pixels.
            pointerPressed( ( int ) Selector.position.x, ( int ) Selector.position.y );
        }
    }


    /**
     * Mirrors keyPressed so each key press is followed by a matching release, which the menu
     * buttons need because they act on release.
     */
    public final void keyReleased( int key )
    {
        Selector.onKeyReleased( key );

        if( key == 108 || key == 103 )
        {
            pointerReleased( ( int ) Selector.position.x, ( int ) Selector.position.y );
        }
    }


    /**
     * Moves the selector every frame, then handles a pending exit request.
     */
    public final void pointerPressed( int x, int y )
    {
        // Social and volume taps act on press, while menu buttons act on release, in
        // pointerReleased.
        if( !playMenuOpen && !DialogState.dialogOpen )
        {
            // The three social links exclude each other, but the volume check below runs whether
            // or not one of them was hit.
            if( facebookButton.hitTest( x, y ) )
            {
                Utility.openURL( "" );
            }
            else if( twitterButton.hitTest( x, y ) )
            {
                Utility.openURL( "" );
            }
            else if( googleButton.hitTest( x, y ) )
            {
                Utility.openURL( "" );
            }

            // Only silentVolumeButton is hit-tested. It shares its position with volumeButton, so
            // a press there toggles sound whichever image is showing, and the new value is saved
            // at once for the constructor to restore.
            if( silentVolumeButton.hitTest( x, y ) )
            {
                volumeOn = !volumeOn;

                if( volumeOn )
                {
                    Storage.putString( "volumeFlag", "true" );
                }
                else
                {
                    Storage.putString( "volumeFlag", "false" );
                }
            }
        }
    }


    /**
     * Releases are handled one panel at a time: the main list, then the play panel, then the more
     * panel. Each acts only when no dialog is open, and at most one button responds per release.
     */
    public final void pointerReleased( int x, int y )
    {
        if( !moreMenuOpen && !playMenuOpen && !DialogState.dialogOpen )
        {
            if( playButton.hitTest( x, y ) )
            {
                DialogState.dialogOpen = false;
                Flags.arcadeMode = false;
                // Opening the play panel only sets the flag; the mode is picked by a later release
                // on that panel.
                playMenuOpen = true;
            }
            else if( helpButton.hitTest( x, y ) )
            {
                // Help, score and credits each hand off through Resources.runTask, each with its
                // own code.
                Resources.runTask( 302 );
            }
            else if( moreButton.hitTest( x, y ) )
            {
                moreMenuOpen = true;
            }
            else if( exitButton.hitTest( x, y ) )
            {
                exitRequested = true;
            }
            else if( scoreButton.hitTest( x, y ) )
            {
                Resources.runTask( 305 );
            }

            // This return stops the same release from also hitting a play-panel button that was
            // just opened above.
            return;
        }

        if( playMenuOpen && !moreMenuOpen && !DialogState.dialogOpen )
        {
            if( arcadeModeButton.hitTest( x, y ) )
            {
                // arcadeFlag is set before the task runs so the choice is already in place when
                // the task starts.
                arcadeFlag = true;
                Resources.runTask( 304 );
            }
            else if( freeModeButton.hitTest( x, y ) )
            {
                arcadeFlag = false;
                // Free mode sets the LevelProgress bounds to 50% and 95% of the screen width
                // before its task runs; for example, a 240-wide screen gives 120 and 228.
                LevelProgress.lowerBound = ( int ) ( 0.5f * GameMain.screenWidth );
                LevelProgress.upperBound = ( int ) ( 0.95f * GameMain.screenWidth );
                Resources.runTask( 300 );
            }
            else if( playMenuBackButton.hitTest( x, y ) )
            {
                playMenuOpen = false;
            }
        }
        else if( playMenuOpen || moreMenuOpen || DialogState.dialogOpen )
        {
            // Releases are ignored here while a dialog is open or while both panel flags are set;
            // only the more panel on its own gets its buttons tested.
            if( !playMenuOpen && moreMenuOpen && !DialogState.dialogOpen )
            {
                if( moreMenuBackButton.hitTest( x, y ) )
                {
                    moreMenuOpen = false;
                }
                else if( creditsButton.hitTest( x, y ) )
                {
                    Resources.runTask( 303 );
                }
                else if( feedbackButton.hitTest( x, y ) )
                {
                    GameMIDlet.instance.showFeedbackForm();
                }
                else if( moreGamesButton.hitTest( x, y ) )
                {
                    Utility.openURL( "" );
                }
            }
        }
        else
        {
            pauseFlag = false;
        }
    }


    public final void pointerDragged( int id, int x, int y )
    {
    }


    /**
     * Back closes the more panel first, then the play panel, and asks to exit only when neither is
     * open; the exit itself waits for update.
     */
    public final void onBackKey()
    {
        if( moreMenuOpen )
        {
            moreMenuOpen = false;
        }
        else if( playMenuOpen )
        {
            playMenuOpen = false;
        }
        else
        {
            exitRequested = true;
        }
    }


    public final void onKeyRepeated( int key )
    {
    }


    public final void release()
    {
        // Only four buttons are cleared, but every shared menu image except playFreeModeButtonImage
        // and menuBackgroundImage is dropped, so this screen must not be painted after this call.
        playButton = null;
        exitButton = null;
        helpButton = null;
        moreMenuBackButton = null;
        GameImages.playImage = null;
        GameImages.helpImage = null;
        GameImages.menuExitImage = null;
        GameImages.backButtonImage = null;
        GameImages.menuBaseImage = null;
        GameImages.moreImage = null;
        GameImages.volumeImage = null;
        GameImages.silentVolumeImage = null;
        GameImages.feedbackImage = null;
        GameImages.creditsImage = null;
        GameImages.moreGamesImage = null;
        GameImages.socialServiceBaseImage = null;
        GameImages.menuFacebookImage = null;
        GameImages.twitterImage = null;
        GameImages.googleImage = null;
        GameImages.arcadeModeImage = null;
        GameImages.freeModeImage = null;
        GameImages.gameLogoImage = null;
    }
}
