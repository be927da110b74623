/*
 * Checks MultiSelectListPreference's dialog and stored value over eight entries, where the first
 * entry, "all", is set as the exclusive value. preference builds an instance from an attribute set
 * with an optional separator. open shows its list in an AlertDialog that onPrepareDialogBuilder
 * fills. tap clicks rows, and onDialogClosed with true or false decides whether the checked rows
 * are stored. The tests pin down joining and splitting, the exclusive entry and the six-value cap.
 */
package net.jalrovia.camerasettings.preference;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.jalrovia.camerasettings.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MultiSelectListPreferenceTest {
    private static final String[] VALUES = {"all", "a", "b", "c", "d", "e", "f", "g"};
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    private MultiSelectListPreference preference(String separator) {
        Robolectric.AttributeSetBuilder attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.exclusiveValue, "all");
        if (separator != null) {
            attrs.addAttribute(R.attr.separator, separator);
        }
        MultiSelectListPreference preference = new MultiSelectListPreference(activity, attrs.build());
        preference.setEntries(VALUES);
        preference.setEntryValues(VALUES);
        return preference;
    }

    private ListView open(MultiSelectListPreference preference) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        preference.onPrepareDialogBuilder(builder);
        // Idling lets the dialog's list lay out its rows, since tap passes getChildAt for the
        // clicked row.
        ListView list = builder.show().getListView();
        shadowOf(Looper.getMainLooper()).idle();
        return list;
    }

    private static List<Integer> checked(ListView list) {
        List<Integer> rows = new ArrayList<>();
        for (int i = 0; i < list.getCount(); i++) {
            if (list.isItemChecked(i)) {
                rows.add(i);
            }
        }
        return rows;
    }

    private static void tap(ListView list, int row) {
        list.performItemClick(list.getChildAt(row), row, row);
    }

    @Test
    public void dialogOpensWithTheSavedValuesChecked() {
        MultiSelectListPreference preference = preference("|");
        // With "|" as separator, "a|c" maps to rows 1 and 3, the indexes of a and c in VALUES.
        preference.setValue("a|c");
        assertEquals(Arrays.asList(1, 3), checked(open(preference)));
        // a row checked in a cancelled dialog is not checked on the next open
        tap(open(preference), 2);
        // false discards the rows ticked in that dialog, so the stored value stays "a|c".
        preference.onDialogClosed(false);
        assertEquals(Arrays.asList(1, 3), checked(open(preference)));
        assertArrayEquals(new String[] {"a", "c"}, preference.splitValue("a|c"));
        // An empty string splits to null, not to an empty array.
        assertNull(preference.splitValue(""));
    }

    @Test
    public void defaultSeparatorJoinsAndSplits() {
        MultiSelectListPreference preference = preference(null);
        ListView list = open(preference);
        tap(list, 1);
        tap(list, 2);
        preference.onDialogClosed(true);
        // With no separator attribute, a and b are joined by the default separator string shown
        // here. Reopening the dialog splits that string back into rows 1 and 2.
        assertEquals("aOV=I=XseparatorX=I=VOb", preference.getValue());
        assertEquals(Arrays.asList(1, 2), checked(open(preference)));
    }

    @Test
    public void exclusiveEntryChecksAndClearsEveryRow() {
        MultiSelectListPreference preference = preference(",");
        ListView list = open(preference);
        tap(list, 0);
        assertEquals(Arrays.asList(0, 1, 2, 3, 4, 5, 6, 7), checked(list));
        tap(list, 0);
        assertEquals(Arrays.asList(), checked(list));
        // All checked: the exclusive value is not stored, and past 6 values the rest ("g") is
        // unchecked.
        tap(list, 0);
        preference.onDialogClosed(true);
        assertEquals("a,b,c,d,e,f", preference.getValue());
        assertEquals(Arrays.asList(1, 2, 3, 4, 5, 6), checked(open(preference)));
    }

    @Test
    public void okStoresOneToSixCheckedValuesAndNothingForNone() {
        // Ticking rows 1 through count stores that slice of VALUES joined by commas; for example,
        // count 3 gives "a,b,c". Count 0 stores null rather than an empty string.
        for (int count = 0; count <= 6; count++) {
            MultiSelectListPreference preference = preference(",");
            ListView list = open(preference);
            for (int row = 1; row <= count; row++) {
                tap(list, row);
            }
            preference.onDialogClosed(true);
            assertEquals(count == 0 ? null : String.join(",", Arrays.copyOfRange(VALUES, 1, count + 1)),
                    preference.getValue());
        }
    }
}
