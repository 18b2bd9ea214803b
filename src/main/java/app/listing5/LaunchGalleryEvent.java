/*
 * An event that carries three gallery-launch settings. Equality and hashing use all three fields.
 */
package app.listing5;

public final class LaunchGalleryEvent extends SybeRiaDefaults {
    private final int draftPhotoCount;
    private final int pickLimit;
    private final boolean uploadToWeb;

    /**
     * The argument order is pickLimit, uploadToWeb, draftPhotoCount, which differs from the field
     * declaration order.
     */
    public LaunchGalleryEvent(int pickLimit, boolean uploadToWeb, int draftPhotoCount) {
        super();
        this.pickLimit = pickLimit;
        this.uploadToWeb = uploadToWeb;
        this.draftPhotoCount = draftPhotoCount;
    }

    public final int getDraftPhotoCount() {
        return this.draftPhotoCount;
    }

    public final int getPickLimit() {
        return this.pickLimit;
    }

    public final boolean isUploadToWeb() {
        return this.uploadToWeb;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof LaunchGalleryEvent)) {
            return false;
        }
        LaunchGalleryEvent launchGalleryEvent = (LaunchGalleryEvent) other;
        return this.pickLimit == launchGalleryEvent.pickLimit && this.uploadToWeb == launchGalleryEvent.uploadToWeb && this.draftPhotoCount == launchGalleryEvent.draftPhotoCount;
    }

    @Override
    public int hashCode() {
        int iHashCode = Integer.hashCode(this.pickLimit);
        // Combines the fields as ((pickLimit*31 + hash(uploadToWeb))*31) + draftPhotoCount with
        // int overflow. For 5, true, 2 this gives (5*31 + 1231)*31 + 2 = 1386*31 + 2 = 42968.
        return Integer.hashCode(this.draftPhotoCount) + ((Boolean.hashCode(this.uploadToWeb) + (iHashCode * 31)) * 31);
    }

    @Override
    public String toString() {
        return "LaunchGalleryEvent(pickLimit=" + this.pickLimit + ", isUploadToWeb=" + this.uploadToWeb + ", draftPhotoCount=" + this.draftPhotoCount + ")";
    }
}
