package base.lifecycle;

import androidx.lifecycle.LifecycleObserver;

/**
 * Marks an observer of the whole process's lifecycle (ProcessLifecycleOwner).
 */
public interface ProcessObserver extends LifecycleObserver {
}
