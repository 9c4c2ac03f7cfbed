/*
 * Holds the name, email and id that ProfileCallback fills from the Graph reply.
 */
package app.facebook;

public class UserProfile {

    private String name;
    private String email;

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }
    /**
     * Set from the access token's user id, not from the reply.
     */
    private String id;

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName()
    {
        return this.name;
    }
}
