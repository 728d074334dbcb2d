package com.mivanix.partner.common.utils.eventbus;

/**
 * Description: Threading 线程模型 主要用于切换线程
 */
public enum ThreadMode {

    /**
     * 在与事件发表者同一个线程中调用subscriber。如果事件是由MainThread发布的，
     * 那么该事件将同步传递。因此，在发布线程中，方法的处理需要迅速返回，
     * 并尽可能避免耗时的. 这种模式特别适用于不需要主线程影响的事件汇集
     */
    PostThread,

    /**
     * 在MainThread进行subscriber的调度。如果posteder是从MainThread发布的，
     * 那么subscriber将被同步调用，
     * 也就是说这样posteder的线程会被挂起至subscriber线程处理方法结束
     */
    MainThread,

    /**
     * 在后台线程进行调度。如果事件不是从MainThread发布，那么subscriber方法将直接在发布线程中调用。
     * 如果该事件从MainThread发布，那么EventBus将使用单个后台线程来顺序调度其所有事件
     */
    BackgroundThread,//此回调在后台线程中调用。

    /**
     * 在单独的线程中调用订阅服务器方法。
     * 这是总是避免发布线程可能是昂贵的操作，例如，网络访问。
     * 必须避免同时执行大量的异步表达式，以便限制并发线程的数量。
     * EventBus在此使用线程池有效地重用已完成的线程的线程来回调异步调用。
     */
    Async,
}
