/*
 * One method through which a failure is reported as an Exception.
 */
package words.text;

public interface ShareCallback {
    void onError(Exception e);
}
