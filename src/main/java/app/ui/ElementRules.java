/*
 * Adds one rule to a logback Joran RuleStore and returns a new selector.
 */
package app.ui;

import ch.qos.logback.core.joran.spi.ElementSelector;
import ch.qos.logback.core.joran.spi.RuleStore;

import java.util.function.Supplier;

public abstract class ElementRules {
    public static ElementSelector registerElement(RuleStore store,
                                              ElementSelector selector,
                                              Supplier supplier,
                                              String ruleString)
    {
        store.addRule(selector, supplier);
        // The returned selector is built from ruleString, not from the selector just registered.
        return new ElementSelector(ruleString);
    }
}
