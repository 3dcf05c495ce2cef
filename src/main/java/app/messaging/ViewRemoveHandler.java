/*
 * Removes the view stored under a message's id. The id is dropped from allViews, isTextView and
 * either textViews or widgets, and the view is then detached from the container.
 */
package app.messaging;

import android.view.View;
import android.widget.TextView;

public class ViewRemoveHandler implements MessageHandler {

    public final ViewManager viewManager;

    public ViewRemoveHandler(final ViewManager viewManager) {
        this.viewManager = viewManager;
    }

    @Override
    public void handleMessage(final Message message) {
        if (!viewManager.canHandle(message)) return;

        final int id = JsonUtils.getInt(message.data, "id");
        View adSessionTargetView = viewManager.allViews.remove(id);
        TextView view;
        // The stored flag decides whether the view comes out of textViews or widgets.
        if (viewManager.isTextView.remove(id)) {
            view = viewManager.textViews.remove(id);
        } else {
            view = viewManager.widgets.remove(id);
        }
        // If either lookup found nothing, the message type and id are logged and nothing is
        // detached; the maps have already been cleared.
        if (adSessionTargetView == null || view == null) {
            Controller.getSettings().getLogger().log(message.type, Integer.toString(id));
            return;
        }
        viewManager.removeView(view);
    }
}
