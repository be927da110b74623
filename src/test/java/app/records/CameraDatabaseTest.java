/*
 * Checks CameraDatabase's subject search, record filter and favourite queries against the bundled
 * data, which setUp installs fresh before each test so favourites added in one test are gone in
 * the next. The helpers reduce the results to names or titles, so each check compares only those
 * strings and their order.
 */
package app.records;

import static java.util.Arrays.asList;
import static java.util.Collections.emptyList;
import static org.junit.Assert.assertEquals;


import net.jalrovia.camerasettings.AppLaunch;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import model.AlbumItem;
import model.SubjectItem;

@RunWith(RobolectricTestRunner.class)
public class CameraDatabaseTest {

    private CameraDatabase db;

    @Before
    public void setUp() {
        AppLaunch.reset();
        db = AppLaunch.installDatabase();
    }

    @Test
    public void subjectSearchMatchesPartOfTheNameAndAnEmptySearchListsAll() {
        // "ort" matches inside both "Portrait" and "Sports", so a match doesn't have to start at
        // the beginning of the name.
        assertEquals(asList("Portrait", "Sports"), names(db.searchSubjects("ort")));
        assertEquals(asList("Landscape", "Night", "Portrait", "Sports"), names(db.searchSubjects("")));
    }

    @Test
    public void recordFilterKeepsToTheSubjectAndTakesAnApostrophe() {
        // A search term with an apostrophe must still match, and the lower-case "children's" finds
        // "Children's party".
        assertEquals(asList("Children's party"), titles(db.filterRecords("Portrait", "children's")));
        assertEquals(asList("Children's party", "Golden hour", "Studio headshot"), titles(db.filterRecords("Portrait", "")));
        // "Mountain sunrise" is a Landscape record
        assertEquals(emptyList(), titles(db.filterRecords("Portrait", "sun")));
    }

    @Test
    public void favouriteSearchKeepsToTheFavourites() {
        assertEquals(emptyList(), titles(db.getFavoriteRecords()));
        // Ids are passed as strings, and in the bundled data ids 6 and 9 are City lights and
        // Children's party.
        db.addRecordId("6");
        db.addRecordId("9");
        assertEquals(asList("City lights", "Children's party"), titles(db.getFavoriteRecords()));
        // "City lights" has no "nig" in its title, so this search matches more than the title, and
        // only among the favourite ids.
        assertEquals(asList("City lights"), titles(db.searchRecords(db.getFavoriteRecordIds(), "nig")));
    }

    private static List<String> names(List<AlbumItem> subjects) {
        List<String> names = new ArrayList<>();
        for (AlbumItem subject : subjects) {
            names.add(subject.getName());
        }
        return names;
    }

    private static List<String> titles(List<SubjectItem> records) {
        List<String> titles = new ArrayList<>();
        for (SubjectItem record : records) {
            titles.add(record.getTitle());
        }
        return titles;
    }
}
