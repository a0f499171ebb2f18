/*
 * Lazily builds one shared ThreadPoolExecutor whose waiting tasks sit in a PriorityBlockingQueue
 * ordered by ComparePriority, so queued RunWithPriority tasks with higher priority values run
 * first. getExecutor creates the pool once, using double-checked locking on a volatile field, and
 * sizes it from the processor count.
 */
package pellevik.svnt.com.agents.merchant.utils;

import java.util.Comparator;
import java.util.concurrent.Executor;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class PosThreadPoolUtil {
    /**
     *  CPU数量
     */
    private static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
    /**
     * 核心线程数量,容量
     */
    private static final int CORE_POOL_SIZE = CPU_COUNT + 1;
    /**
     * 最大容纳线程数量
     */
    private static final int MAXIMUM_POOL_SIZE = CPU_COUNT * 2 + 1;
    /**
     * 过期时间
     */
    private static final int KEEP_ALIVE = 10;
    /**
     * 容量
     */
    private static final int CAPACITY_COUNT = 20;
    /**
     * 单例的线程池
     */
    private static volatile Executor executor;
    /**
     *  按优先级排序的任务队列
     */
    private static PriorityBlockingQueue<Runnable> queue = new PriorityBlockingQueue<>(CAPACITY_COUNT,new ComparePriority());

    /**
     *  获取线程池对象,单例模式,double-check,保证多线程是时候,只有一个线程排队进去;
     */
    public static Executor getExecutor() {
        if (executor == null) {
            synchronized(PosThreadPoolUtil.class){
                // Rechecked under the class lock so that two threads that both passed the first
                // check cannot each build a pool. With 4 processors the core size is 5 and the
                // maximum is 9.
                if (executor == null)
                executor = new ThreadPoolExecutor(CORE_POOL_SIZE, MAXIMUM_POOL_SIZE,
                    KEEP_ALIVE, TimeUnit.SECONDS,
                    queue);
            }
        }
        return executor;
    }

    public abstract static class RunWithPriority implements Runnable {
        public int priority;

        public RunWithPriority(int priority) {
            this.priority = priority;
        }


        public int getPriority(){
            return priority;
        }
    }
    public static class ComparePriority<T extends RunWithPriority> implements Comparator<T> {
        @Override
        public int compare(T o1, T o2) {
            // For priorities 5 and 2 this returns 2 - 5 = -3, so the priority-5 task sorts ahead
            // and is taken first.
            return o2.getPriority() - o1.getPriority();
        }
    }
}
