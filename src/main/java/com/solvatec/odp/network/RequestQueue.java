/*
 * Runs a batch of host/path requests one at a time through a Fetcher, taking the lowest priority
 * value first. Dispatch is posted to the main looper, and each response comes back through
 * ResponseForwarder into handleResponse, which either retries the current request or records it
 * and moves on. Retries and the next request after a failure are delayed by a linear backoff that
 * resets only after a success. A new batch replaces the waiting requests without cancelling the
 * one in flight. The Listener receives each finished request, the queue size and per-batch attempt
 * stats. enqueue, dispatch and handleResponse synchronize on the instance because fetch results
 * may arrive on another thread.
 */
package com.solvatec.odp.network;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Pair;

import com.solvatec.odp.logging.Log2;

import java.util.Comparator;
import java.util.List;
import java.util.PriorityQueue;

public class RequestQueue {

    //=====================================================================================
    // Constants
    //=====================================================================================
    private final int maxAttempts = 3;


    //=====================================================================================
    // Data
    //=====================================================================================
    private final Fetcher                        fetcher;
    private final Listener                       listener;
    /**
     * Bound to the main looper, so every dispatch and fetch call starts on the main thread.
     */
    private final Handler                        handler       = new Handler(Looper.getMainLooper());
    /**
     * One runnable is reused for every post. It always dispatches whatever current is when it
     * runs.
     */
    private final Runnable                       dispatchTask  = new Runnable() {
        @Override
        public void run() {
            dispatch();
        }
    };

    /**
     * Request in flight or waiting on backoff. Null means idle, and only then does enqueue start
     * dispatching.
     */
    private Request current = null;
    /**
     * Polls the smallest priority first. Priorities 2.0, 0.5 and 1.0 run as 0.5, 1.0, 2.0. The
     * initial capacity of 10 grows as needed.
     */
    private PriorityQueue<Request> queue = new PriorityQueue<Request>(10, new RequestComparator());
    private Stats   stats         = new Stats();
    /**
     * Number of failures since the last success. Each unit adds 500 ms of delay.
     */
    private int     backoff       = 0;
    /**
     * Set when a new batch replaces requests that were still waiting. The next completion then
     * publishes stats and the new queue size.
     */
    private boolean pendingReset  = false;


    //=====================================================================================
    // Types
    //=====================================================================================
    public interface Listener {
        void onStatus(int size);
        void onRequest(Request request);
        void onStats(Stats stats);
    }

    public static class Request {
        /**
         * Holds the last fetch status once the request finishes, and 0 before that.
         */
        public int    status     = 0;
        public double priority   = 0;
        public String host       = "";
        public String path       = "";
        public long   startTime  = 0;
        public long   finishTime = 0;
        public long   size       = 0;
        public int    attempts   = 0;
        public byte[] payload    = null;
    }

    public static class Stats {
        /**
         * Sum of retry counts over requests finished since the last onStats.
         */
        public int totalAttempts = 0;

        public Stats() {}
    }

    private class RequestComparator implements Comparator<Request> {

        //=================================================================================
        // Lifecycle
        //=================================================================================
        public RequestComparator() { }


        //=================================================================================
        // Methods
        //=================================================================================
        @SuppressWarnings("NullableProblems")
        @Override
        public int compare(Request a, Request b) {
            if ((a == null) && (b == null)) { return 0; }
            if ((a == null) && (b != null)) { return -1; }
            if ((a != null) && (b == null)) { return 1; }

            // Ascending by priority. Ties compare equal, and PriorityQueue gives no order among
            // equal elements.
            return (a.priority < b.priority) ? (-1) : ((a.priority > b.priority) ? (1) : (0));
        }

    }

    private class ResponseForwarder implements Fetcher.FetchCallback {

        //=================================================================================
        // Lifecycle
        //=================================================================================
        public ResponseForwarder() { }


        //=================================================================================
        // Fetcher.FetchCallback implementation
        //=================================================================================
        @Override
        public void onResponse(int status, byte[] data) {
            // Routes the fetch result back into the synchronized handler that owns current.
            handleResponse(status, data);
        }

    }


    //=====================================================================================
    // Lifecycle
    //=====================================================================================
    public RequestQueue(
            Fetcher fetcher,
            Listener listener
    ) {
        Log2.traceParams();
        this.fetcher = fetcher;
        this.listener = listener;
    }


    //=====================================================================================
    // Methods
    //=====================================================================================
    public synchronized void enqueue(List<Pair<Double, Pair<String, String>>> requestList) {
        Log2.traceParams();
        if (requestList == null) { return; }
        if (requestList.isEmpty()) { return; }

        //-------------------------------------------------------------------------------
        // New queue?
        //-------------------------------------------------------------------------------
        if (queue.size() > 0) {
            // pendingReset is set only when something was discarded. Replacing an empty queue
            // publishes nothing extra.
            queue.clear();
            pendingReset = true;
        }

        //-------------------------------------------------------------------------------
        // Enqueue
        //-------------------------------------------------------------------------------
        for (Pair<Double, Pair<String, String>> item : requestList) {
            Request request = new Request();
            request.priority = item.first;
            request.host = item.second.first;
            request.path = item.second.second;
            queue.add(request);
        }

        if (current == null) {
            // Reports the size before polling, so the count includes the request about to start.
            listener.onStatus(queue.size());
            current = queue.poll();
            // Passing true resets backoff, so a fresh batch starts without delay.
            scheduleDispatch(true);
        }
    }

    private synchronized void dispatch() {
        Log2.traceParams();
        // current is non-null here because dispatchTask is posted only after current was set. Each
        // fetch gets its own forwarder.
        current.startTime = SystemClock.uptimeMillis();
        fetcher.fetch(current.host, current.path, new ResponseForwarder());
    }

    private synchronized void handleResponse(int status, byte[] data) {
        Log2.traceParams();
        boolean success = status == 200;
        // Any non-200 status with retries left counts as a timeout.
        boolean timeout = !success && current.attempts < maxAttempts;
        if (timeout) {
            //---------------------------------------------------------------------------
            // Not successful with retries left: count the attempt and retry
            //---------------------------------------------------------------------------
            current.attempts++;

        } else {
            //---------------------------------------------------------------------------
            // Done (successful or out of retries): record size, time, status and attempts
            //---------------------------------------------------------------------------
            current.size = (data == null)? (0) : (data.length);
            current.finishTime = SystemClock.uptimeMillis();
            current.status = status;
            // Attempts count only retries, so a first-try success adds 0.
            stats.totalAttempts += current.attempts;

            //---------------------------------------------------------------------------
            // Publish results
            //---------------------------------------------------------------------------
            listener.onRequest(current);
            // Stats are published when the batch drains or has been replaced. After a replacement
            // they still include requests from the old batch.
            if (queue.isEmpty() || pendingReset) {
                listener.onStats(stats);
                if (pendingReset) {
                    listener.onStatus(queue.size());
                }
                pendingReset = false;
                stats = new Stats();
            }

            //---------------------------------------------------------------------------
            // Dispatch queue
            //---------------------------------------------------------------------------
            current = (!queue.isEmpty()) ? (queue.poll()) : (null);
        }

        if (current != null) {
            // Passing the last outcome means a request that exhausted its retries also delays the
            // next one. Four failures in a row schedule waits of 500, 1000, 1500 and then 2000 ms
            // before the next request starts.
            scheduleDispatch(success);
        }
    }

    private void scheduleDispatch(boolean success) {
        //-------------------------------------------------------------------------------
        // Handle linear backoff
        //-------------------------------------------------------------------------------
        if (success) {
            backoff = 0;
        } else {
            backoff += 1;
        }

        if (backoff > 0) {
            // postAtTime is measured on the uptimeMillis clock, which matches the base used here.
            long time  = SystemClock.uptimeMillis() + (500 * backoff);
            handler.postAtTime(dispatchTask, time);

        } else {
            // Still asynchronous: the dispatch runs on a later pass of the main looper, not inside
            // this call.
            handler.post(dispatchTask);
        }
    }

}
