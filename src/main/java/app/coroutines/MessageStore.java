/*
 * Abstract message storage keyed by id: insert, fetch one, list all or only pending ones, delete
 * one, or clear everything.
 */
package app.coroutines;

import java.util.List;

public abstract class MessageStore {
    public abstract void clear();

    public abstract void delete(String messageId);

    public abstract List getAll();

    public abstract List getPending();

    public abstract com.urbanairship.f_2 get(String messageId);

    public abstract void insert(com.urbanairship.f_2 message);
}
