package unnamed;

import com.renderedideas.platform.ObjectList;

public final class ObjectContainer
{

    public ObjectList messages = new ObjectList();
    public SpriteFont font;


    /**
     * This function creates a new message and adds it to the message list.
     *
     * @param character Text of the message.
     * @param index Time the message is shown, in milliseconds.
     * @param position Position of the entity.
     * @param velocity Velocity of the entity.
     */
    public final void spawn( String character, int index, Point position, Point velocity )
    {
        // Each call adds a new entity; duplicates are not checked.
        Message newEntity = new Message( character, index, position, velocity );
        messages.add( newEntity );
    }
}
