/*
 * Lets the user tick several entries of a list in a dialog and stores the chosen entry values as
 * one string joined with a separator. The checkedItems flags, indexed like the entries, are
 * refilled from the stored value just before the dialog is built. The dialog's click listener then
 * updates them. When the dialog closes with a positive result, they are turned into a list: it is
 * capped at the maximum, drops the exclusive value and must reach the minimum before the change
 * listener sees it. setEntries reallocates the flags so their length follows the entries.
 */
package net.jalrovia.camerasettings.preference;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.preference.ListPreference;
import android.util.AttributeSet;
import android.widget.ListView;

import app.attrs.AttributeIdTable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Pattern;

import net.jalrovia.camerasettings.R;

public class MultiSelectListPreference extends ListPreference {

    /**
     * One flag per entry, at the same index as getEntries and getEntryValues; the dialog reads and
     * writes it and onDialogClosed reads it.
     */
    private boolean[] checkedItems;

    /**
     * Static, so shared by every instance; a stored list must hold between these two counts,
     * inclusive.
     */
    private static int minSelections = 1;
    private static int maxSelections = 6;

    // separator used to store this set into the shared preferences
    private String separator;

    // entry that behaves like an "exclusive all" option
    private String exclusiveValue = null;

    public MultiSelectListPreference(Context context) {
        this(context, null);
    }

    public MultiSelectListPreference(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray a = context.obtainStyledAttributes(attrs, AttributeIdTable.multiSelectListPreference);

        // Null when the attribute is absent, and then no entry acts as exclusive.
        exclusiveValue = a.getString(R.styleable.MultiSelectListPreference_exclusiveValue);
        separator = a.getString(R.styleable.MultiSelectListPreference_separator);
        // Default used when no separator attribute is given.
        if (separator == null) {
            separator = "OV=I=XseparatorX=I=VO";
        }

        CharSequence[] entries = getEntries();

        // With no entries the flag array is empty.
        int num = (entries != null) ? entries.length : 0;

        checkedItems = new boolean[num];
    }

    /**
     * Ticks or unticks every row of the shown list and mirrors each row into checkedItems at the
     * same position.
     */
    private void setAllItemsChecked(DialogInterface dialog, boolean isChecked) {
        ListView lv = ((AlertDialog) dialog).getListView();

        int numItems = lv.getCount();
        for (int pos = 0; pos < numItems; pos++) {
            lv.setItemChecked(pos, isChecked);
            checkedItems[pos] = isChecked;
        }
    }

    /**
     * Compares the entry value at this index with exclusiveValue; always false when none is
     * configured.
     */
    private boolean isExclusiveEntry(int index) {
        CharSequence[] entryValues = getEntryValues();
        if (exclusiveValue != null) {
            return entryValues[index].equals(exclusiveValue);
        }
        return false;
    }

    /**
     * For ["a","b","c"] and "," this returns "a,b,c"; a null or empty collection gives "".
     */
    protected static String join(Iterable<? extends Object> pColl, String separator) {
        if (pColl != null) {
            Iterator<? extends Object> iter = pColl.iterator();
            if (iter.hasNext()) {
                StringBuilder buffer = new StringBuilder(String.valueOf(iter.next()));
                while (iter.hasNext()) {
                    buffer.append(separator).append(iter.next());
                }
                return buffer.toString();
            }
        }
        return "";
    }

    /**
     * Sets the checked state on all showing items according to the saved state.
     */
    private void restoreCheckedState() {

        CharSequence[] entryValues = getEntryValues();

        String[] vals = splitValue(getValue());

        // Flags left from a cancelled dialog or an older value are cleared first, so only the
        // saved entries are checked.
        Arrays.fill(checkedItems, false);
        // vals is null for a null or empty stored value, and then every entry stays unchecked.
        if (vals != null) {
            List<?> valuesList = Arrays.asList(vals);

            for (int i = 0; i < entryValues.length; i++) {
                // An entry is checked when its value equals one of the split parts.
                if (valuesList.contains(entryValues[i])) {
                    checkedItems[i] = true;
                }
            }
        }
    }

    /**
     * Splits a string using {@link #separator}.
     * @param value Value string to be split.
     * @return Array of the split value. This can be {@code null}.
     */
    public String[] splitValue(CharSequence value) {
        String[] vals = null;
        // An empty value yields null, not an empty array.
        if (value == null || "".equals(value)) {
            return null;
        }

        // split takes a regular expression; the quoted separator matches literally.
        vals = ((String) value).split(Pattern.quote(separator));

        // String.split drops trailing empty parts, so "a||" with separator "|" gives just ["a"].
        return vals;
    }

    @Override
    protected void onDialogClosed(boolean positiveResult) {

        // A cancelled dialog stores nothing; the flags it left are reset by restoreCheckedState on
        // the next open.
        List<String> valueList = new ArrayList<>();

        CharSequence[] entryValues = getEntryValues();

        if (positiveResult && entryValues != null) {
            for (int i = 0; i < entryValues.length; i++) {
                if (checkedItems[i]) {
                    // Once the list holds maxSelections values, each later checked entry is
                    // unticked and skipped; with a limit of 6 and 8 ordinary entries ticked, the
                    // first six in entry order are kept.
                    if (valueList.size() == maxSelections) {
                        checkedItems[i] = false;
                    }
                    // the exclusive value itself is never stored
                    if (valueList.size() < maxSelections) {
                        String val = (String) entryValues[i];
                        if (exclusiveValue != null) {
                            if (!val.equals(exclusiveValue)) {
                                valueList.add(val);
                            }
                        } else {
                            valueList.add(val);
                        }
                    }
                }
            }

            // check if already minimum selection was made
            if (valueList.size() >= minSelections && valueList.size() <= maxSelections) {
                // The listener receives the List, not the joined string; if it returns false the
                // stored value stays unchanged.
                if (callChangeListener(valueList)) {
                    String value = join(valueList, separator);
                    setValue(value);
                }
            }
        }
    }

    @Override
    protected void onPrepareDialogBuilder(AlertDialog.Builder builder) {
        CharSequence[] entries = getEntries();
        CharSequence[] entryValues = getEntryValues();

        // Fails before any dialog is built when entries and values are missing or differ in
        // length.
        if (entries == null || entryValues == null || entries.length != entryValues.length) {
            throw new IllegalStateException(
                    "ListPreference requires an entries array and an entryValues array which are both the same length");
        }

        // Must run before setMultiChoiceItems so the dialog opens with the saved state.
        restoreCheckedState();

        builder.setMultiChoiceItems(entries, checkedItems,
                new DialogInterface.OnMultiChoiceClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which, boolean val) {
                        // Ticking the exclusive entry ticks every row, and unticking it clears
                        // every row; the clicked flag is then set on its own.
                        if (isExclusiveEntry(which)) {
                            setAllItemsChecked(dialog, val);
                        }
                        checkedItems[which] = val;
                    }
                });
    }

    @Override
    public void setEntries(CharSequence[] entries) {
        super.setEntries(entries);

        // Resized so indexes match the new entries; earlier ticks are lost until
        // restoreCheckedState runs again.
        checkedItems = new boolean[entries != null ? entries.length : 0];
    }
}
