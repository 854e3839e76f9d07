/*
 * Shows thirty levels as pages of icons laid side by side one screen width apart, scrolls between
 * pages on buttons, keys or swipes, and starts a tapped unlocked level. The constructor reads
 * saved progress and builds every node up front; update slides all nodes together during a page
 * change; paint skips those off screen. A page change starts only when no scroll is running and
 * records each node's start x so update can snap it exactly one screen width away.
 */
package unnamed;

import com.renderedideas.platform.Bitmap;
import com.renderedideas.platform.GameMIDlet;

import javax.microedition.lcdui.Graphics;
import javax.microedition.m3g.Graphics3D;

public final class LevelSelectScreen extends Screen3D
{
    /** The number of the current level select screen */
    private int currentPage = 1;

    private Bitmap forwardButton;

    private Bitmap backButton;

    private Bitmap background;

    private Bitmap title;

    private Point backButtonPosition;

    private Point forwardButtonPosition;

    private Point backgroundPosition;

    private Point titlePosition;

    private LevelNode[] levelButtons;

    /**
     * Never true together with isScrollingPrev, since nextPage and previousPage both check both
     * flags before starting.
     */
    private boolean isScrollingNext;

    /**
     * Each node's x when the current scroll began, indexed like levelButtons; update measures
     * travel from it.
     */
    private float[] scrollStartX;

    private int pageCount;

    private int rows;

    private int columns;

    private boolean isScrollingPrev;

    /**
     * Pixels moved per update: 6% of screen width, so a page change snaps on the 17th update (16
     * steps reach 96%, the 17th passes 100%).
     */
    private final float scrollSpeed = 0.06F * GameMain.screenWidth;

    /**
     * Set by handleSwipe so the release that ends a swipe is not also handled as a tap.
     */
    private boolean ignoreNextTouch;

    /**
     * False until a press or key arrives, so a release without an earlier press on this screen is
     * ignored.
     */
    private boolean touchEnabled;

    private SpriteFont pageFont;

    /**
     * Grid origin and spacing are percentages of the screen, converted by percentToX and
     * percentToY.
     */
    private float levelGridLeft = 23.5F;

    private float levelGridTop = 30.2F;

    private float horizontalSpacing = 8;

    private float verticalSpacing = 4;

    public LevelSelectScreen() {
        this.screenId = 304;
        LevelProgress.loadState();
        rows = 2;
        columns = 3;
        forwardButton = new Bitmap("level select/forward-button.png");
        backButton = new Bitmap("level select/back-button.png");
        background = new Bitmap("archeryBG/4.png");
        title = new Bitmap("level select/level_select_text.png");
        pageFont =  new SpriteFont("font/commonFonts");
        LevelNode.lockIcon = new Bitmap("level select/locked_level.png");
        LevelNode.iconImage = new Bitmap("level select/level_select.png");
        // Title centred at 48% width and 10% height; on a 240-wide screen with a 100-wide title, x
        // = 115 - 50 = 65.
        titlePosition = new Point(percentToX(48) - title.getWidth() / 2, percentToY(10) - title.getHeight() / 2);
        backgroundPosition = new Point(0, 0);
        backButtonPosition = new Point(GameMain.screenWidth * 0.04f,
                GameMain.screenHeight - backButton.getHeight());
        forwardButtonPosition =
                new Point(GameMain.screenWidth - forwardButton.getWidth() - GameMain.screenWidth * 0.04f,
                        GameMain.screenHeight - forwardButton.getHeight());

        // Thirty levels divided by levels per page, rounded up; 2 rows by 3 columns gives exactly
        // 5 pages.
        int levelsPerPage = rows * columns;
        if (30 % levelsPerPage == 0) {
            pageCount = 30 / levelsPerPage;
        } else {
            pageCount = 30 / levelsPerPage + 1;
        }

        levelButtons = new LevelNode[30];
        scrollStartX = new float[levelButtons.length];
        // The lock icon's size sets the cell pitch, so it must be loaded before this layout.
        Point gridLoc = new Point(percentToX(levelGridLeft), percentToY(levelGridTop));
        Point nextGridLoc = new Point(gridLoc.x, gridLoc.y);
        Point borders =
                new Point(percentToX(horizontalSpacing), percentToY(verticalSpacing));

        byte levelNum = 1;
        byte buttonCount = 0;

        for (int pageNum = 0; pageNum < pageCount; pageNum++) {
            // Each page is shifted by a whole screen width, so only the first page starts on
            // screen.
            nextGridLoc.x = gridLoc.x + (GameMain.screenWidth * pageNum);

            for (int i = 0; i < rows; i++) {
                for (int j = 0; j < columns; j++) {
                    // The saved state for this level decides whether its node is locked.
                    byte levelState = LevelProgress.getDigit(levelNum);
                    Point nodePos = new Point(nextGridLoc.x + j *
                            (LevelNode.lockIcon.getWidth() + borders.x),
                            nextGridLoc.y + i * (LevelNode.lockIcon.getHeight() + borders.y));
                    levelButtons[buttonCount] = new LevelNode(nodePos, levelNum, levelState);
                    buttonCount++;
                    levelNum++;
                    // Stops after the 30th node; gestures are enabled on this path and on the
                    // normal loop exit.
                    if (levelNum > 30) {
                        GameMIDlet.instance.enableGestures();
                        return;
                    }
                }
            }
        }

        GameMIDlet.instance.enableGestures();
    }

    public final void prepareRender(Graphics graphics) {
    }

    public final void render3D(Graphics3D graphics3D) {
    }

    public final void update() {
        if (isScrollingNext) {
            for (int i = 0; i < 30; i++) {
                levelButtons[i].shift(-scrollSpeed);
                // Snapping to exactly one screen width from the start absorbs the last step's
                // overshoot; all nodes move equally, so they reach the limit in the same update.
                if (scrollStartX[i] - levelButtons[i].nodePosition.x >= GameMain.screenWidth) {
                    levelButtons[i].nodePosition.x = (int) (scrollStartX[i] - GameMain.screenWidth);
                    levelButtons[i].centerLabel();
                    isScrollingNext = false;
                }
            }
        }
        if (isScrollingPrev) {
            for (int i = 0; i < 30; i++) {
                levelButtons[i].shift(scrollSpeed);
                if (levelButtons[i].nodePosition.x - scrollStartX[i] >= GameMain.screenWidth) {
                    levelButtons[i].nodePosition.x = (int) (GameMain.screenWidth + scrollStartX[i]);
                    levelButtons[i].centerLabel();
                    isScrollingPrev = false;
                }
            }
        }
        Selector.update();
    }

    public final void paint(Graphics graphics) {
        Bitmap.drawBitmap(graphics, background, (int) backgroundPosition.x, (int)backgroundPosition.y);
        Bitmap.drawBitmap(graphics, title, (int) titlePosition.x, (int) titlePosition.y);

        for (int i = 0; i < 30; i++) {
            LevelNode node = levelButtons[i];
            // Only nodes on screen are drawn
            if (!(node.nodePosition.x + LevelNode.iconImage.getWidth() < 0.0F)
                    && !(node.nodePosition.x > GameMain.screenWidth)) {
                if (node.locked) {
                    Bitmap.drawBitmap(graphics, LevelNode.lockIcon, (int) node.nodePosition.x,
                            (int) node.nodePosition.y);
                } else {
                    Bitmap.drawBitmap(graphics, LevelNode.iconImage, (int) node.nodePosition.x,
                            (int) node.nodePosition.y);
                    LevelNode.font.drawText(node.levelText, graphics, (int) node.labelPosition.x,
                            (int) node.labelPosition.y);
                }
            }
        }

        Bitmap.drawBitmap(graphics, backButton, (int)backButtonPosition.x,
                (int) backButtonPosition.y);

        // Forward is hidden on the last page; back always shows because on page one it runs task
        // 301.
        if (currentPage < pageCount) {
            Bitmap.drawBitmap(graphics, forwardButton, (int) forwardButtonPosition.x,
                    (int) forwardButtonPosition.y);
        }

        //Draw page count
        pageFont.drawText(currentPage + " / " + pageCount, graphics,
                GameMain.screenWidth / 2 - pageFont.getTextWidth(currentPage + " / " + pageCount) / 2,
                percentToY(95) - pageFont.getLineHeight());
        Selector.draw(graphics);
    }

    public final void postRender(Graphics graphics) {
    }

    public final void pointerPressed(int x, int y) {
        touchEnabled = true;
    }

    public final void pointerDragged(int id, int x, int y) {
    }



    public final void keyPressed(int key) {
        touchEnabled = true;
        Selector.onKeyPressed(key);

        // Keys 108 and 103 replay a release at the selector position, so key selection goes
        // through the same hit tests as touch.
        if (key == 102 ) {
            nextPage();
        } else if (key == 101) {
            previousPage();
        } else if (key == 108 || key == 103) {
            if(Selector.position != null ) {
                pointerReleased((int) Selector.position.x, (int) Selector.position.y);
            }
        }
    }

    public final void keyReleased(int keyCode) {
        if(Selector.position != null ) {
            Selector.onKeyReleased(keyCode);
        }
    }

    public final void pointerReleased(int x, int y) {
        // Checks run in order: press guard, swipe guard, back button, forward button, then level
        // nodes; the first match wins.
        if (!touchEnabled) {
            return;
        }

        if (ignoreNextTouch) {
            ignoreNextTouch = false;
            return;
        }

        if (x > backButtonPosition.x && y > backButtonPosition.y &&
                x < backButtonPosition.x + backButton.getWidth() &&
                y < backButtonPosition.y + backButton.getHeight()) {

            previousPage();
            return;
        }

        if (x > forwardButtonPosition.x && y > forwardButtonPosition.y &&
                x < forwardButtonPosition.x + forwardButton.getWidth() &&
                y < forwardButtonPosition.y + forwardButton.getHeight()) {

            nextPage();
            return;
        }

        for (int i = 0; i < levelButtons.length; i++) {

            // Every node is tested with the unlocked icon's size, and locked nodes never respond.
            if (x > levelButtons[i].nodePosition.x && y > levelButtons[i].nodePosition.y &&
                    x < levelButtons[i].nodePosition.x + LevelNode.iconImage.getWidth() &&
                    y < levelButtons[i].nodePosition.y + LevelNode.iconImage.getHeight() &&
                    !levelButtons[i].locked) {

                Resources.playClick();
                // The index is set first so computeLayout and task 300 both see the chosen level.
                LevelProgress.index = levelButtons[i].levelNumber;
                LevelProgress.computeLayout(LevelProgress.index);

                Resources.runTask(300);
                return;
            }
        }
    }

    public final void handleSwipe(int dir) {
        ignoreNextTouch = true;
        if (dir == 118) {
            nextPage();
        } else if (dir == 119) {
            previousPage();
        }
    }

    /**
     * Releases the resources and cleans up the level select screen.
     */
    public final void release() {
        for (int i = 0; i < levelButtons.length; i++) {
            levelButtons[i].labelPosition = null;
            levelButtons[i].nodePosition = null;
            levelButtons[i].levelText = null;
        }

        levelButtons = null;
        // These icons and font are static and shared by all nodes, so they are gone for any later
        // screen until loaded again.
        LevelNode.lockIcon = null;
        LevelNode.iconImage = null;
        LevelNode.font = null;

        // Matches the enableGestures call made by the constructor.
        GameMIDlet.instance.disableGestures();

        forwardButton = null;
        backButton = null;
        background = null;
        title = null;
        backgroundPosition = null;
        titlePosition = null;
        backButtonPosition = null;
        forwardButtonPosition = null;
        pageFont = null;
    }

    public static int percentToX(float x) {
        // E.g. screenWidth 240 at 23.5% gives 56.4, truncated to 56.
        return (int) (GameMain.screenWidth * x / 100.0f);
    }

    public static int percentToY(float y) {
        return (int) (GameMain.screenHeight * y / 100.0f);
    }

    private void nextPage() {
        if (!isScrollingNext && !isScrollingPrev) {
            if (currentPage < pageCount) {
                saveScrollStart();
                currentPage++;
                isScrollingNext = true;
                Resources.playClick();
            }
        }
    }

    private void previousPage() {
        if (!isScrollingPrev && !isScrollingNext) {
            if (currentPage == 1) {
                Resources.runTask(301);
            } else {
                // Start positions are saved before the flag is set so update measures the whole
                // page move.
                saveScrollStart();
                isScrollingPrev = true;
                currentPage--;
                Resources.playClick();
            }
        }
    }

    private void saveScrollStart() {
        for (int i = 0; i < levelButtons.length; i++) {
            scrollStartX[i] = levelButtons[i].nodePosition.x;
        }
    }

    public final void onBackKey() {
        Resources.runTask(301);
    }
}
