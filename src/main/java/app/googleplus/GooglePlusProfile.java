/*
 * Holds the Google+ user's email, id, name and image URL as filled by
 * GooglePlusLoginHandler.onConnected.
 */
package app.googleplus;

public class GooglePlusProfile extends ProfileBase {

    private String email;
    private String id;
    private String imageUrl;
    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * The name field is inherited from ProfileBase, which only this package can reach.
     */
    public  String getName() {
        return name;
    }

    public  void setName(String name) {
        this.name = name;
    }

    /**
     * GooglePlusLoginHandler stores the image URL with sz=50 replaced by sz=300.
     */
    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
