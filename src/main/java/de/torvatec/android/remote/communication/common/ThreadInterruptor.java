/*
 * Interrupts each still-alive thread among the weak references that the given communication
 * tracks, then untracks it. The loop runs over a copy of activeThreads, so untrackThread can
 * change the original list while iterating.
 */
package de.torvatec.android.remote.communication.common;

import de.torvatec.android.common.util.L;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

class ThreadInterruptor implements Runnable {

    final BaseCommunication communication;

    ThreadInterruptor(BaseCommunication communication) {
        this.communication = communication;
    }

    @Override
    public void run() {
        List<WeakReference<Thread>> _activeThreads = new ArrayList<WeakReference<Thread>>(this.communication.activeThreads);
        for (WeakReference<Thread> activeThreadRef : _activeThreads) {
            Thread currentThread = activeThreadRef.get();
            if (currentThread != null && currentThread.isAlive()) {
                try {
                    // Repeats interrupt until the flag reads as set or the thread has ended, since
                    // the thread may clear its own flag in between.
                    while (!currentThread.isInterrupted()) {
                        currentThread.interrupt();
                        L.info("BaseCommunication", currentThread.getName() + "  thread.interrupt();");
                        if (!currentThread.isAlive()) {
                            L.info("BaseCommunication", currentThread.getName() + "  thread is not alive yet!");
                            break;
                        }
                    }
                } catch (Exception e) {
                    L.warn(e);
                } finally {
                    // Runs even if interrupting threw, so every thread found alive is untracked;
                    // references already cleared or to dead threads are skipped and stay in the
                    // list.
                    this.communication.untrackThread(currentThread);
                }
            }
        }
    }
}
