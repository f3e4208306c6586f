// Stand-in for Google+ (sign-in service, not served): plain stand-in. The signed-in person's profile.
package com.google.android.gms.plus.model.people;

/**
 * Unlike the real Person, which is an interface, this is a plain class.
 */
public class Person {
    public static class Image {
        private final String url;

        public Image(String url) {
            this.url = url;
        }

        public String getUrl() {
            return url;
        }
    }

    private final String displayName;
    private final Image image;
    private final String url;

    public Person(String displayName, String imageUrl, String url) {
        this.displayName = displayName;
        this.image = new Image(imageUrl);
        this.url = url;
    }

    public String getDisplayName() {
        return displayName;
    }

    public Image getImage() {
        return image;
    }

    public String getUrl() {
        return url;
    }
}
