/*
 * Mutable title, message and detail of a failure, handed to LoginListener; of the three, only the
 * title can be read back.
 */
package app.facebook;

public class LoginError {

private  String title;
private String message ;
private String detail;

public String getTitle() {
    return title;
}

public void setTitle(String title) {
    this.title = title;
}



public void setMessage(String message) {
    this.message = message;
}



public void setDetail(String detail) {
    this.detail = detail;
}
}
