package unnamed;

/**
 * A text that floats over the scene for a while; position and velocity are in thousandths of a pixel.
 */
public final class Message {
	String text;
	Point position;
	Point velocity;
	int timeLeft;
	/**
	 * Milliseconds since the epoch, taken when the message is made.
	 */
	long lastUpdateTime = System.currentTimeMillis();

	public Message(String text, int timeLeft, Point position, Point velocity) {
		this.text = text;
		this.timeLeft = timeLeft;
		this.position = position;
		this.velocity = velocity;
	}
}
