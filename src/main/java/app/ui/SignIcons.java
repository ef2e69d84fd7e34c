/*
 * A shared constant array of seven int ids, in fixed order.
 */
package app.ui;

public final class SignIcons {
    public static final int[] ids = new int[] {
        2130903207, 2130903208, 2130903209, 2130903210,
        2130903211, 2130903212, 2130903213
    };
}
