/* Stand-in for the Ballerina runtime's transaction resource manager: per transaction and block, the
   resources registered with it, the transaction's Info and the commit and rollback handlers; it prepares,
   commits and aborts them. */
package io.ballerina.runtime.transactions;

import io.ballerina.runtime.internal.values.MapValue;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class TransactionResourceManager {
    private static final TransactionResourceManager INSTANCE = new TransactionResourceManager();

    private final Map<String, List<TransactionResource>> resources = new ConcurrentHashMap<>();
    private final Map<String, List<Object>> commitHandlers = new ConcurrentHashMap<>();
    private final Map<String, List<Object>> rollbackHandlers = new ConcurrentHashMap<>();
    private final Map<String, MapValue> infos = new ConcurrentHashMap<>();

    public static TransactionResourceManager getInstance() {
        return INSTANCE;
    }

    private static String key(String transactionId, String transactionBlockId) {
        return transactionId + ":" + transactionBlockId;
    }

    private static <T> List<T> of(Map<String, List<T>> map, String key) {
        return map.computeIfAbsent(key, k -> new CopyOnWriteArrayList<>());
    }

    public void register(String transactionId, String transactionBlockId, TransactionResource resource) {
        of(resources, key(transactionId, transactionBlockId)).add(resource);
    }

    public void registerCommitHandler(String transactionId, String transactionBlockId, Object handler) {
        of(commitHandlers, key(transactionId, transactionBlockId)).add(handler);
    }

    public void registerRollbackHandler(String transactionId, String transactionBlockId, Object handler) {
        of(rollbackHandlers, key(transactionId, transactionBlockId)).add(handler);
    }

    /** Keeps the block's lang.transaction Info, for the handlers whatever strand ends the transaction. */
    public void setInfo(String transactionId, String transactionBlockId, MapValue info) {
        infos.put(key(transactionId, transactionBlockId), info);
    }

    public MapValue getInfo(String transactionId, String transactionBlockId) {
        return infos.get(key(transactionId, transactionBlockId));
    }

    public List<Object> getCommitHandlers(String transactionId, String transactionBlockId) {
        return new ArrayList<>(commitHandlers.getOrDefault(key(transactionId, transactionBlockId), List.of()));
    }

    public List<Object> getRollbackHandlers(String transactionId, String transactionBlockId) {
        return new ArrayList<>(rollbackHandlers.getOrDefault(key(transactionId, transactionBlockId), List.of()));
    }

    /** True when every resource of the block prepared. */
    public boolean prepare(String transactionId, String transactionBlockId) {
        for (TransactionResource resource : resources.getOrDefault(key(transactionId, transactionBlockId), List.of())) {
            if (!resource.prepare()) {
                return false;
            }
        }
        return true;
    }

    /** True when every resource of the block committed. */
    public boolean notifyCommit(String transactionId, String transactionBlockId) {
        boolean committed = true;
        for (TransactionResource resource : resources.getOrDefault(key(transactionId, transactionBlockId), List.of())) {
            committed &= resource.commit();
        }
        return committed;
    }

    /** True when every resource of the block aborted. */
    public boolean notifyAbort(String transactionId, String transactionBlockId) {
        boolean aborted = true;
        for (TransactionResource resource : resources.getOrDefault(key(transactionId, transactionBlockId), List.of())) {
            aborted &= resource.abort();
        }
        return aborted;
    }

    /** Forgets the block's resources, Info and handlers once the transaction has ended. */
    public void cleanup(String transactionId, String transactionBlockId) {
        String key = key(transactionId, transactionBlockId);
        resources.remove(key);
        commitHandlers.remove(key);
        rollbackHandlers.remove(key);
        infos.remove(key);
    }
}
