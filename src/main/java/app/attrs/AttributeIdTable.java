package app.attrs;

import net.jalrovia.camerasettings.R;

/**
 * Styleable arrays read by the app's own views and preferences.
 */
public final class AttributeIdTable {

    /**
     * Index 2 is exclusiveValue, index 5 is separator (see res/values/attrs.xml).
     */
    public static final int[] multiSelectListPreference = R.styleable.MultiSelectListPreference;

    /**
     * Holds only constants, so it is never instantiated.
     */
    private AttributeIdTable() {
    }
}
