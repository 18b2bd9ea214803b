/*
 * Provider with one shared instance whose get() builds a new WorkflowSupportedDocumentsRepository
 * on every call, so repositories are never cached or shared.
 */
package app.documentupload;

import cc.b_2;

import com.ixsafen.android.sdk.workflow.internal.workflow.tasks.documentupload.WorkflowSupportedDocumentsRepository;

public final class WorkflowDocumentsRepositoryProvider implements b_2 {
    /**
     * The JVM initialises this holder class on the first getInstance() call, which gives
     * thread-safe lazy creation without locks.
     */
    private static abstract class SingletonHolder {
        private static final WorkflowDocumentsRepositoryProvider INSTANCE = new WorkflowDocumentsRepositoryProvider();
    }

    public static WorkflowDocumentsRepositoryProvider getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public static WorkflowSupportedDocumentsRepository createRepository() {
        return new WorkflowSupportedDocumentsRepository();
    }

    @Override
    public WorkflowSupportedDocumentsRepository get() {
        return createRepository();
    }
}
