package app.models;

/**
 * One drawer row: an icon text, a title, a badge count and what the row opens.
 */
public class NavItem {
    public enum Type {
        FRAGMENT, ACTIVITY, CALLBACK_ACTIVITY
    }

    private final int iconRes;
    private final int titleRes;
    /**
     * badge is the only mutable field, so the count can change while the row stays the same.
     */
    private int badge;
    private final boolean hideBadge;
    /**
     * id is also the adapter's item id, the key of the position map and the request code, so ids
     * should differ within one drawer list.
     */
    private final int id;
    private final Type type;
    private final Class<?> target;

    public NavItem(int iconRes, int titleRes, int badge, boolean hideBadge, int id, Type type, Class<?> target, String tag) {
        this.iconRes = iconRes;
        this.titleRes = titleRes;
        this.badge = badge;
        this.hideBadge = hideBadge;
        this.id = id;
        this.type = type;
        this.target = target;
    }

    public int getIconRes() {
        return iconRes;
    }

    public int getTitleRes() {
        return titleRes;
    }

    public int getBadge() {
        return badge;
    }

    public void setBadge(int badge) {
        this.badge = badge;
    }

    public boolean isBadgeHidden() {
        return hideBadge;
    }

    public int getId() {
        return id;
    }

    public Type getType() {
        return type;
    }

    public Class<?> getTarget() {
        return target;
    }

    /**
     * A CALLBACK_ACTIVITY row is started for a result under its id.
     */
    public int getRequestCode() {
        // A result can be matched back to its row by comparing the request code with the row's id.
        return id;
    }
}
