/*
 * Contract that gives callers a primary Dataset and a secondary Handler2.
 */
package unnamed;

public interface ChannelProvider {
    Dataset getPrimary();

    Handler2 getSecondary();
}
