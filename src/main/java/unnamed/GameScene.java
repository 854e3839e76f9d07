package unnamed;

import com.renderedideas.platform.Bitmap;
import com.renderedideas.platform.Debug;

import javax.microedition.lcdui.Graphics;
import javax.microedition.m3g.Graphics3D;

public final class GameScene
{
    public static ObjectContainer messageQueue;

    public static Archer archerPlayer;

    public static ScoreBoard bowPlayer;

    public static Hud hud;

    public static Input particles;

    /**
     * Creates a new instance of <code>GameScene</code>.
     */
    public GameScene() {
        messageQueue = new ObjectContainer();
        archerPlayer = new Archer();
        bowPlayer = new ScoreBoard();
        hud = new Hud();
        particles = new Input();
        messageQueue.font = new SpriteFont("font/gameFont");
    }

    /**
     * Updates the scene objects, the message queue and the hit check.
     */
    public final void update() {
        if (!Flags.isPaused && !Input.isLocked) {
            Archer archer = archerPlayer;
            archer.animation.update();
            archer.collisionBox.update(archer, archer.boxWidth, archer.boxHeight);
            if (!Input.freezeTargets) {
                archer.position.y += (float) LevelProgress.targetSpeed;
            }
            if (archer.position.y >= GameMain.screenHeight + archer.animation.getHeight() / 2) {
                archer.position.y = -archer.animation.getHeight() / 2;
            }

            ScoreBoard board = bowPlayer;
            board.animation.update();
            if (!Input.freezeTargets) {
                board.position.y += (float) LevelProgress.targetSpeed;
            }
            if (board.position.y >= GameMain.screenHeight + board.animation.getHeight() / 2) {
                board.position.y = -board.animation.getHeight() / 2;
            }
            board.collisionBox.update(board, board.boxWidth, board.boxHeight);
            board.collisionBox.right += 22;
            board.collisionBox.left = (int) (board.collisionBox.left - 0.4F * board.animation.getWidth());

            particles.update();

            ObjectContainer queue = messageQueue;
            for (int i = 0; i < queue.messages.size(); i++) {
                Message message = (Message) queue.messages.get(i);
                message.position.x += message.velocity.x;
                message.position.y += message.velocity.y;
                long now = System.currentTimeMillis();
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
            if (particles.positionY + particles.tipOffset.y > bowPlayer.collisionBox.top
                    && particles.positionY + particles.tipOffset.y < bowPlayer.collisionBox.bottom
                    && particles.positionX + particles.tipOffset.x > bowPlayer.collisionBox.left
                    && particles.positionX + particles.tipOffset.x < bowPlayer.collisionBox.right) {
                particles.trigger();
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
            queue.font.drawText(message.text, graphics, (int) message.position.x / 1000,
                    (int) message.position.y / 1000);
        }
        if (!Flags.isPaused && !Input.isLocked)
            particles.render(graphics);
    }

    /**
     * Renders the 3D particles onto the scene.
     */
    public static void render3D(Graphics3D graphic) {
        if (!Flags.isPaused && !Input.isLocked)
            particles.render3D(graphic);
    }

    /**
     * Renders the BackLayer of the GameScene.
     */
    public static void renderBackLayer(Graphics graphics) {
        if (archerPlayer.position.x > particles.positionX) {
            if (!Flags.isPaused && !Input.isLocked) {
                hud.render(graphics);
                archerPlayer.render(graphics);
            }
        }
    }

    /**
     * Renders the FrontLayer of the GameScene.
     */
    public static void renderFrontLayer(Graphics graphics) {
        if (archerPlayer.position.x <= particles.positionX) {
            if (!Flags.isPaused && !Input.isLocked) {
                hud.render(graphics);
                archerPlayer.render(graphics);
            }
        }
        if (!Flags.isPaused && !Input.isLocked) {
            ScoreBoard board = bowPlayer;
            Bitmap.drawBitmap(graphics, board.animation.frames[0][board.animation.currentFrame],
                    (int) (board.position.x - board.animation.getWidth() / 2),
                    (int) (board.position.y - board.animation.getHeight() / 2));
        }
    }

    /**
     * Reset the entire scene
     */
    public static void reset() {
        archerPlayer = null;
        bowPlayer = null;
        archerPlayer = new Archer();
        bowPlayer = new ScoreBoard();
    }

}
