/*
 * Mutable holder for one Target reference, null until assigned.
 */
package app.ui;

public final class TargetHolder {
    public Target target;
}
