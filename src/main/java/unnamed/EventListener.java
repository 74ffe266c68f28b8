/*
 * Extends BaseListener with a single callback that receives each Event.
 */
package unnamed;

public interface EventListener extends BaseListener {
  void onEvent(Event event);
}
