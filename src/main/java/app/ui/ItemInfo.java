package app.ui;

import java.util.Vector;

/**
 * The idiom quiz's picks: the character in each of the four answer slots (null while the slot is
 * empty) and the list of picked characters. Vector methods are synchronized.
 */
public class ItemInfo
{
    public Vector<String> items;
    public String slot1;

    public String slot2;
    public String slot4;

    public String slot3;
}
