/*
 * On finish, passes the host's completion handler to TaskHost.checkReady and then completes it.
 * Subclasses supply everything else.
 */
package unnamed;

public abstract class BaseFinishTask extends HostedTask {
    public BaseFinishTask(TaskHost host) {
        super(host);
    }

    @Override
    public final void finish() {
        CompletionHandler handler = ((TaskHost)this.host).completionHandler;
        TaskHost.checkReady(handler);
        handler.complete();
    }
}
