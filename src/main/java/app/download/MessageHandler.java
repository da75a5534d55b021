/*
 * Android Handler subclass that keeps a variant number but drops every message, because
 * handleMessage has an empty body.
 */
package app.download;

import android.os.Handler;
import android.os.Message;

public final class MessageHandler extends Handler {
    public final int variant;

    public MessageHandler(int variant) {
        super();
        this.variant = variant;
    }

    @Override
    public final void handleMessage(Message input) {
    }
}
