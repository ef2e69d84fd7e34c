package app.ui;

import java.util.Vector;

/**
 * Plain holder with public fields that are null until set. Vector methods are synchronized.
 */
public class ItemInfo
{
    public Vector<String> items;
    public String name;

    public String title;
    public String desc;

    public String value;
}
