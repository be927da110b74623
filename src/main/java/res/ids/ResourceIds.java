/*
 * Holds one fixed integer resource id, named as an icon id.
 */
package res.ids;

public final class ResourceIds {

    public static final int iconResId = 2131230849;
}
