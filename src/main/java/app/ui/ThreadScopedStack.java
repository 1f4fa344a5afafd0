/*
 * Keeps, per thread, a map from scope key to a LIFO stack of strings, so pushes on one thread are
 * invisible to others; a null key makes every method return early, with null where a value is
 * expected.
 */
package app.ui;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashMap;
import java.util.Map;

public final class ThreadScopedStack {

    public final ThreadLocal<Map<String, Deque<String>>> scopes = new ThreadLocal();

    public final void push(String scopeKey, String value) {
        if (scopeKey == null) {
            return;
        }
        Map stacks = (Map) this.scopes.get();
        if (stacks == null) {
            stacks = new HashMap();
            this.scopes.set(stacks);
        }
        Deque deq = (Deque) stacks.get(scopeKey);
        if (deq == null) {
            // The deque is created on the first push for a key; re-storing an existing one changes
            // nothing.
            deq = new ArrayDeque();
        }
        deq.push(value);
        stacks.put(scopeKey, deq);
    }

    public final String pop(String scopeKey) {
        if (scopeKey == null) {
            return null;
        }
        Map stacks = (Map) this.scopes.get();
        if (stacks == null) {
            return null;
        }
        Deque deq = (Deque) stacks.get(scopeKey);
        if (deq == null) {
            return null;
        }
        // ArrayDeque.pop throws NoSuchElementException when the key's stack exists but is empty,
        // e.g. after clear.
        return (String) deq.pop();
    }

    public final ArrayDeque snapshot(String scopeKey) {
        if (scopeKey == null) {
            return null;
        }
        Map stacks = (Map) this.scopes.get();
        if (stacks == null) {
            return null;
        }
        Deque deq = (Deque) stacks.get(scopeKey);
        if (deq == null) {
            return null;
        }
        // Returns a copy, so later pushes or pops do not change the caller's snapshot.
        return new ArrayDeque(deq);
    }

    public final void clear(String scopeKey) {
        if (scopeKey == null) {
            return;
        }
        Map stacks = (Map) this.scopes.get();
        if (stacks == null) {
            return;
        }
        Deque deq = (Deque) stacks.get(scopeKey);
        if (deq == null) {
            return;
        }
        // Empties the stack but keeps the key mapped.
        deq.clear();
    }
}
