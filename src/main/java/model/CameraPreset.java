/*
 * Holds one stored notification record. The fields set by the constructor are fixed, while the
 * read state, expiry text and downloaded image bytes can change after it is built. The image
 * address and the image bytes are kept apart, so a record can carry an address before or without
 * its bytes. hasImage returns a separate flag set through setHasLocalImage; it is not derived from
 * localImage.
 */
package model;

/**
 * A stored push notification: its text, link, image address and, once downloaded, the image bytes.
 */
public class CameraPreset {
    private final long id;
    private final String title;
    private final String contents;
    private final String pubDateTime;
    private final String link;
    private final String image;
    private final String source;
    private final String type;
    /**
     * The only constructor argument that can change later, through setRead.
     */
    private boolean read;
    /**
     * Null until setExpiresOn is called, since no constructor sets it.
     */
    private String expiresOn;
    /**
     * Null until setLocalImage is called; the array reference is stored and handed back as given.
     */
    private byte[] localImage;
    /**
     * Starts false and changes only through setHasLocalImage.
     */
    private boolean hasLocalImage;

    public CameraPreset(long id, String title, String contents, String pubDateTime, String link, String image,
                        String source, String type, boolean read) {
        this.id = id;
        this.title = title;
        this.contents = contents;
        this.pubDateTime = pubDateTime;
        this.link = link;
        this.image = image;
        this.source = source;
        this.type = type;
        this.read = read;
    }

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContents() {
        return contents;
    }

    public String getPubDateTime() {
        return pubDateTime;
    }

    public String getLink() {
        return link;
    }

    /**
     * The image's address.
     */
    public String getImageUrl() {
        return image;
    }

    public String getSource() {
        return source;
    }

    public String getType() {
        return type;
    }

    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    public String getExpiresOn() {
        return expiresOn;
    }

    public void setExpiresOn(String expiresOn) {
        this.expiresOn = expiresOn;
    }

    public byte[] getLocalImage() {
        return localImage;
    }

    public void setLocalImage(byte[] localImage) {
        this.localImage = localImage;
    }

    /**
     * Reads the hasLocalImage flag, not the byte array.
     */
    public boolean hasImage() {
        return hasLocalImage;
    }

    public void setHasLocalImage(boolean hasLocalImage) {
        this.hasLocalImage = hasLocalImage;
    }
}
