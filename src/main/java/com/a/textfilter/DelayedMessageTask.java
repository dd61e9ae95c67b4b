/*
 * Background task that waits one second, then sends empty message 1 through the owning
 * dispatcher's handler, even if the sleep is interrupted.
 */
package com.a.textfilter;

final class DelayedMessageTask implements Runnable {
    final MessageDispatcher owner;

    DelayedMessageTask(MessageDispatcher dispatcher) {
        this.owner = dispatcher;
    }

    public final void run() {
        try { Thread.sleep(1000L); } catch (InterruptedException e) { e.printStackTrace(); }
        owner.handler.sendEmptyMessage(1);
    }
}
