package unnamed;

import com.renderedideas.platform.ObjectList;

public final class ObjectContainer
{

    public ObjectList messages = new ObjectList();
    public SpriteFont font;


    /**
     * This function creates a new message and adds it to the message list.
     *
     * @param text Text of the message.
     * @param timeLeft Time the message is shown, in milliseconds.
     * @param position Position of the entity.
     * @param velocity Velocity of the entity.
     */
    public final void spawn( String text, int timeLeft, Point position, Point velocity )
    {
        // Each call adds a new entity; duplicates are not checked.
        messages.add( new Message( text, timeLeft, position, velocity ) );
    }
}
