/*
 * Executes a request holding a policy and dispatcher, resuming with a ChannelProvider.
 */
package unnamed;

public interface SuspendInvoker {

     interface Request {
         Dataset getPolicy();

         DispatchTarget getDispatcher();
     }

     Object execute(Request request, Continuation<? super ChannelProvider> continuation);
}
