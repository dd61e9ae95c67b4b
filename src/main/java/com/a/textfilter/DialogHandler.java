/*
 * Shows queued notices from MessageDispatcher.pendingMessages as alert dialogs, one for each
 * handled message whose what is 1. Once a dialog is shown, its text is removed from the head of
 * the list. If more notices remain, a new DelayedMessageTask thread is started for the next one.
 */
package com.a.textfilter;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;

final class DialogHandler extends Handler {
    final MessageDispatcher dispatcher;

    DialogHandler(MessageDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    public final void handleMessage(Message message) {
        if (message.what == 1) {
            if (this.dispatcher.pendingMessages.size() > 0) {
                String text = (String)this.dispatcher.pendingMessages.get(0);
                AlertDialog.Builder builder = new AlertDialog.Builder(GlobalConfig.getInstance().appContext);
                builder.setTitle("提示消息");
                builder.setMessage(text);
                builder.setPositiveButton("确定", new ConfirmDismissListener(this.dispatcher));
                AlertDialog dialog = builder.create();

                try {
                    dialog.show();
                    // Removal follows a successful show, so a message whose dialog fails to show
                    // stays at the head and no follow-up thread is started.
                    this.dispatcher.pendingMessages.remove(0);
                    if (this.dispatcher.pendingMessages.size() > 0) {
                        this.dispatcher.thread = new Thread(new DelayedMessageTask(this.dispatcher));
                        this.dispatcher.thread.start();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

    }
}
