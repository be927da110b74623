/*
 * Is either a section header or a full record of camera settings, chosen by which constructor
 * built it. The one-argument constructor sets only sectionName, while the long one sets the record
 * fields and leaves sectionName null. isSection tells the two apart, and getTitle picks the
 * record's display name. getSettings lays out the values in a fixed order that is meant to match a
 * label array.
 */
package model;

/**
 * One camera-settings record, or a section header naming a subject when built from a name alone.
 */
public class SubjectItem {
    /**
     * Starts as the empty string, so a section header's key is never null; a record replaces it
     * with the key it was given.
     */
    private String key = "";
    private String subject;
    private String subtype;
    private String information;
    private String iso;
    private String aperture;
    private String shutterSpeed;
    private String focalLength;
    private String exposureMode;
    private String driveMode;
    private String focusMode;
    private String whiteBalance;
    private String metering;
    private String flashMode;
    private float rating;
    private String sectionName;

    public SubjectItem(String sectionName) {
        this.sectionName = sectionName;
    }

    public SubjectItem(String key, String subject, String subtype, String thumbnail, String information, String iso,
                       String aperture, String shutterSpeed, String focalLength, String exposureMode, String driveMode,
                       String focusMode, String whiteBalance, String metering, String flashMode, float rating, String total) {
        this.key = key;
        this.subject = subject;
        this.subtype = subtype;
        this.information = information;
        this.iso = iso;
        this.aperture = aperture;
        this.shutterSpeed = shutterSpeed;
        this.focalLength = focalLength;
        this.exposureMode = exposureMode;
        this.driveMode = driveMode;
        this.focusMode = focusMode;
        this.whiteBalance = whiteBalance;
        this.metering = metering;
        this.flashMode = flashMode;
        this.rating = rating;
    }

    /**
     * Only the one-argument constructor sets sectionName, so records answer false; a header built
     * with a null name would answer false as well.
     */
    public boolean isSection() {
        return sectionName != null;
    }

    public String getSectionName() {
        return sectionName;
    }

    public String getKey() {
        return key;
    }

    /**
     * The subtype names the record; a record without one is named by its subject.
     */
    public String getTitle() {
        // Example: subject "Portrait" with subtype "Golden hour" gives "Golden hour"; with a null
        // or empty subtype it gives "Portrait".
        return subtype == null || subtype.isEmpty() ? subject : subtype;
    }

    public String getSecondaryTitle() {
        return information;
    }

    public String getSubject() {
        return subject;
    }

    public String getSubtype() {
        return subtype;
    }

    public float getRating() {
        return rating;
    }

    /**
     * The settings in the order of the setting_labels array, rating last.
     */
    public String[] getSettings() {
        // Returns fourteen entries, with the rating turned to text such as "3.5". Callers index
        // this array in step with their labels, so adding or reordering a field means changing the
        // labels too.
        return new String[]{subject, subtype, information, iso, aperture, shutterSpeed, focalLength, exposureMode,
                driveMode, focusMode, whiteBalance, metering, flashMode, String.valueOf(rating)};
    }
}
