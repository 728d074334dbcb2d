/*
 * A FIFO queue of PendingPost nodes linked through their next field, with all three methods
 * synchronized on the queue. enqueue appends a node and wakes waiters, poll() removes the head or
 * returns null, and poll(int) first waits when the queue is empty.
 */
package com.mivanix.partner.common.utils.eventbus;

final class PendingPostQueue {

    /**
     * 队列头部
     */
    private PendingPost head;
    /**
     * 队列尾部
     */
    private PendingPost tail;

    /**
     * 入队
     */
    synchronized void enqueue(PendingPost pendingPost) {
        if (pendingPost == null) {
            throw new NullPointerException("null cannot be enqueued");
        }
        if (tail != null) {
            tail.next = pendingPost;
            tail = pendingPost;
        } else if (head == null) {
            tail = head = pendingPost;
        } else {
            // This is reached only if head is set while tail is null, a state that the other
            // methods never leave.
            throw new IllegalStateException("Head present, but no tail");
        }
        notifyAll();
    }

    /**
     * 出队
     */
    synchronized PendingPost poll() {
        PendingPost pendingPost = head;
        if (head != null) {
            head = head.next;
            if (head == null) {
                tail = null;
            }
        }
        return pendingPost;
    }

    /**
     * 出队，没有事件就wait
     */
    synchronized PendingPost poll(int maxMillisToWait) throws InterruptedException {
        if (head == null) {
            // Waits once, not in a loop, so poll() can still return null after a timeout; a value
            // of 0 waits with no limit.
            wait(maxMillisToWait);
        }
        return poll();
    }
}
