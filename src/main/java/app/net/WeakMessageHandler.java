/*
 * Forwards messages to a weakly held callback, so a pending message does not keep the callback
 * alive.
 */
package app.net;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

public class WeakMessageHandler extends Handler
{

    public final WeakReference<MessageCallback> callbackRef;

    public interface MessageCallback
    {
        public abstract void onMessage(Message message);
    }

    public WeakMessageHandler(MessageCallback callback)
    {
        // The no-argument Handler constructor binds to the constructing thread's Looper.
        super();
        this.callbackRef = new WeakReference<MessageCallback>(callback);
    }

    @Override
    public void handleMessage(Message msg)
    {
        MessageCallback callback = callbackRef.get();
        // Messages are dropped once the callback has been garbage collected.
        if (callback == null || msg == null)
        {
            return;
        }
        callback.onMessage(msg);
    }
}
