/*
 * Tracks registered window nodes and decides whether a node may take focus. Registered nodes and
 * nodes under a focus root always get focus. Any other node gets it only if it lies inside every
 * focusable registered node.
 */
package app.ui;

import java.util.concurrent.CopyOnWriteArrayList;

public abstract class FocusManager {
    public static final CopyOnWriteArrayList<Node> registeredWindows = new CopyOnWriteArrayList<>();
    public static Node currentFocus = null;

    /**
     * currentFocus is set before the checks below, so it records the requester even when focus is
     * then refused; registered nodes skip this assignment.
     */
    public static boolean requestFocus(Node node) {
        if (node==null) return false;
        if (registeredWindows.contains(node)) {
            node.onFocus();
            return true;
        }
        currentFocus = node;
        if (isFocusRoot(node)) {
            node.onFocus();
            return true;
        }

        // outside a focus root, focus is refused unless every focusable registered node contains the requester
        for (Node rw : registeredWindows) {
            if (!rw.isFocusable()) continue;
            if (!node.isDescendantOf(rw)) {
                if(DebugFlags.enabled)System.out.println("ignore list focus "+node);
                return false;
            };
        }

        node.onFocus();
        return true;
    }

    /**
     * Recursively climbs parent links, returning true at the first modal window, popup layer or
     * confirm dialog and false at the top.
     */
    public static boolean isFocusRoot(Node node) {
        if (node instanceof ModalWindow || node instanceof PopupLayer || node instanceof ConfirmDialog) {
            return true;
        }
        if (node.parent==null) {
            return false;
        }
        return isFocusRoot(node.parent);
    }

    public static void register(Node node) {
        registeredWindows.add(node);
    }

    /**
     * With includeDescendant, children are removed depth-first; an exception stops the walk midway
     * and is only printed, leaving later children registered.
     */
    public static void unregister(Node node, boolean includeDescendant) {
        if (node==null)return;
        registeredWindows.remove(node);
        if (includeDescendant) {
            try {
            for (int i = 0; i < node.childCount(); i++) {
                unregister(node.child(i), true);
            }
            }catch(Exception e) {
                e.printStackTrace();
            }
        }
    }
}
