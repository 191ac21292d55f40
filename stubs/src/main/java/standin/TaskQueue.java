// Stand-in for the game's thread executor: the tasks queued for the server's or the client's
// thread, run in the order queued.
package standin;

import java.util.ArrayDeque;
import java.util.Queue;
import java.util.concurrent.Executor;

public class TaskQueue implements Executor {

    private final Queue<Runnable> tasks = new ArrayDeque<>();

    /** Queues a task for this side's thread. */
    @Override
    public void execute(Runnable task) {
        // Always queues, unlike the game's executor, which runs a task at once when called on its
        // own thread.
        tasks.add(task);
    }

    /** Runs the queued tasks, and those they queue; true when any ran. */
    public boolean runTasks() {
        boolean ran = false;
        for (Runnable task; (task = tasks.poll()) != null; ran = true) {
            task.run();
        }
        return ran;
    }
}
