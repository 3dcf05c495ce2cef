/*
 * Passes each incoming message straight to its dispatcher, wrapped in a DispatchRequest that also
 * holds that dispatcher.
 */
package app.messaging;

public class MessageForwarder implements MessageHandler {

    public final Dispatcher dispatcher;

    public MessageForwarder(final Dispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    @Override
    public void handleMessage(final Message message) {
        dispatcher.dispatch(new DispatchRequest(message, dispatcher));
    }
}
