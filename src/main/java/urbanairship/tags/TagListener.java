/*
 * Declares one callback that receives a single String.
 */
package urbanairship.tags;

public interface TagListener {
    void onTagChanged(String str);
}
