package com.a.textfilter;

final class DelayedMessageTask implements Runnable {
    final MessageDispatcher owner;

    DelayedMessageTask(MessageDispatcher MessageDispatcher_instance) {
        this.owner = MessageDispatcher_instance;
    }

    public final void run() {
        try { Thread.sleep(1000L); } catch (InterruptedException e) { e.printStackTrace(); }
        owner.handler.sendEmptyMessage(1);
    }
}
