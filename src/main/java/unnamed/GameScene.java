/*
 * Runs the in-game scene: an archer figure and a score-board target scroll down the screen and
 * wrap to the top, a shared Input object flies the arrow, and timed text messages drift and
 * expire. update moves everything and triggers the arrow when its tip enters the target's
 * collision box; drawing is split into back layer, 3D pass, messages and front layer. All state is
 * static and created by the constructor, which must run before any render method.
 */
package unnamed;

import com.renderedideas.platform.Bitmap;
import com.renderedideas.platform.Debug;

import javax.microedition.lcdui.Graphics;
import javax.microedition.m3g.Graphics3D;

public final class GameScene
{
    public static ObjectContainer messageQueue;

    public static Archer targetBack;

    public static ScoreBoard target;

    public static Hud hud;

    public static Input arrow;

    /**
     * Creates a new instance of <code>GameScene</code>.
     */
    public GameScene() {
        messageQueue = new ObjectContainer();
        targetBack = new Archer();
        target = new ScoreBoard();
        hud = new Hud();
        arrow = new Input();
        messageQueue.font = new SpriteFont("font/gameFont");
    }

    /**
     * Updates the scene objects, the message queue and the hit check.
     */
    public final void update() {
        if (!Flags.isPaused && !Input.isLocked) {
            Archer archer = targetBack;
            archer.animation.update();
            archer.collisionBox.update(archer, archer.boxWidth, archer.boxHeight);
            if (!Input.freezeTargets) {
                archer.position.y += LevelProgress.targetSpeed;
            }
            // Wraps once the sprite is fully below the screen: with screenHeight 320 and height
            // 60, y reaching 350 jumps to -30, just above the top edge.
            if (archer.position.y >= GameMain.screenHeight + archer.animation.getHeight() / 2) {
                archer.position.y = -archer.animation.getHeight() / 2;
            }

            ScoreBoard board = target;
            board.animation.update();
            if (!Input.freezeTargets) {
                board.position.y += LevelProgress.targetSpeed;
            }
            if (board.position.y >= GameMain.screenHeight + board.animation.getHeight() / 2) {
                board.position.y = -board.animation.getHeight() / 2;
            }
            // Recomputed after the move and wrap so the box matches this frame's position, then
            // widened 22 pixels on the right and 40% of the animation width on the left; a
            // 50-pixel-wide board reaches 20 pixels further left.
            board.collisionBox.update(board, board.boxWidth, board.boxHeight);
            board.collisionBox.right += 22;
            board.collisionBox.left = (int) (board.collisionBox.left - 0.4F * board.animation.getWidth());

            arrow.update();

            ObjectContainer queue = messageQueue;
            // Removing an expired message decrements i so the element shifted into its slot is not
            // skipped.
            for (int i = 0; i < queue.messages.size(); i++) {
                Message message = (Message) queue.messages.get(i);
                message.position.x += message.velocity.x;
                message.position.y += message.velocity.y;
                long now = System.currentTimeMillis();
                // lastUpdateTime does not advance while paused or locked, so the first update
                // afterwards subtracts the whole pause from each message's timeLeft.
                message.timeLeft = (int) (message.timeLeft - (now - message.lastUpdateTime));
                message.lastUpdateTime = now;
                if (message.timeLeft <= 0) {
                    queue.messages.remove(i--);
                    if (queue.messages.size() > 0) {
                        queue.messages.get(0);
                    }
                }
            }

            // Arrow tip inside the collision box
            if (arrow.positionY + arrow.tipOffset.y > target.collisionBox.top
                    && arrow.positionY + arrow.tipOffset.y < target.collisionBox.bottom
                    && arrow.positionX + arrow.tipOffset.x > target.collisionBox.left
                    && arrow.positionX + arrow.tipOffset.x < target.collisionBox.right) {
                // Tested after the arrow moved this frame, against the widened box.
                arrow.trigger();
            }
        }
    }

    /**
     * Renders the messages of the GameScene.
     */
    public static void renderMessages(Graphics graphics) {
        ObjectContainer queue = messageQueue;
        for (int i = 0; i < queue.messages.size(); i++) {
            Message message = (Message) queue.messages.get(i);
            if (queue.font == null) {
                Debug.print("Warning!!! MessageFont is not set in MessageQueue.java");
                break;
            }
            // Message positions are in thousandths of a pixel; dividing by 1000 gives screen
            // coordinates.
            queue.font.drawText(message.text, graphics, (int) message.position.x / 1000,
                    (int) message.position.y / 1000);
        }
        if (!Flags.isPaused && !Input.isLocked)
            arrow.render(graphics);
    }

    /**
     * Renders the flying arrow in 3D onto the scene.
     */
    public static void render3D(Graphics3D graphic) {
        if (!Flags.isPaused && !Input.isLocked)
            arrow.render3D(graphic);
    }

    /**
     * Renders the BackLayer of the GameScene.
     */
    public static void renderBackLayer(Graphics graphics) {
        // The archer and HUD go to the back layer while the archer is right of the arrow and to
        // the front layer otherwise; the two tests are complements, so they are drawn once per
        // unpaused frame.
        if (targetBack.position.x > arrow.positionX) {
            if (!Flags.isPaused && !Input.isLocked) {
                hud.render(graphics);
                targetBack.render(graphics);
            }
        }
    }

    /**
     * Renders the FrontLayer of the GameScene.
     */
    public static void renderFrontLayer(Graphics graphics) {
        if (targetBack.position.x <= arrow.positionX) {
            if (!Flags.isPaused && !Input.isLocked) {
                hud.render(graphics);
                targetBack.render(graphics);
            }
        }
        if (!Flags.isPaused && !Input.isLocked) {
            ScoreBoard board = target;
            // Draws the current frame of the first frame row, centred on the board's position.
            Bitmap.drawBitmap(graphics, board.animation.frames[0][board.animation.currentFrame],
                    (int) (board.position.x - board.animation.getWidth() / 2),
                    (int) (board.position.y - board.animation.getHeight() / 2));
        }
    }

    /**
     * Reset the entire scene
     */
    public static void reset() {
        // Only the archer and target are replaced; the message queue, HUD and arrow keep their
        // state.
        targetBack = null;
        target = null;
        targetBack = new Archer();
        target = new ScoreBoard();
    }

}
