/*
 * Builds an ActorNode from an ActorContext and an ActorConfig.
 */
package app.ui;

public interface ActorFactory {
   ActorNode create(ActorContext context, ActorConfig config);
}
