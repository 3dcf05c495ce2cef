/*
 * Builds a view inside the container held by the view manager from one creation message. It makes
 * either an editable text widget, styled here field by field from the message JSON, or a button
 * widget that sets itself up through init(). The text widget gets ten per-widget message handlers,
 * each registered with Controller and also tracked by the view manager. Every created view is
 * filed under the message's id in the manager's maps that ViewRemoveHandler reads later. The view
 * is then reported to the ad session, if there is one.
 */
package app.messaging;

import android.graphics.Typeface;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.iab.omid.library.adcolony.adsession.AdSession;
import com.iab.omid.library.adcolony.adsession.FriendlyObstructionPurpose;

public class HeaderBinding implements MessageHandler {

    public final ViewManager viewManager;

    public HeaderBinding(final ViewManager viewManager) {
        this.viewManager = viewManager;
    }

    @Override
    public void handleMessage(final Message message) {
        // Messages the view manager refuses are dropped before any widget is created or
        // registered.
        if (!this.viewManager.canHandle(message)) return;

        final ViewManager viewManager = this.viewManager;
        final JsonObject data = message.data;
        // This id keys textViews or widgets, allViews and isTextView below, so removal can later
        // find the view by the same number.
        final int id = JsonUtils.getInt(data, "id");
        final TextView view;
        // "editable" selects the text widget path; otherwise the "button" flag chooses between the
        // two ButtonWidget constructors.
        if (JsonUtils.getBoolean(data, "editable")) {
            final TextWidget textWidget = new TextWidget(viewManager.context, message, id, viewManager);
            view = textWidget;
            // Layout, font and text fields are read back through the widget's own message; ints go
            // through JsonUtils.getInt and strings come straight from getString.
            final JsonObject widgetData = textWidget.message.data;
            textWidget.adSessionId = widgetData.getString("ad_session_id");
            textWidget.x = JsonUtils.getInt(widgetData, "x");
            textWidget.y = JsonUtils.getInt(widgetData, "y");
            textWidget.width = JsonUtils.getInt(widgetData, "width");
            textWidget.height = JsonUtils.getInt(widgetData, "height");
            textWidget.fontFamily = JsonUtils.getInt(widgetData, "font_family");
            textWidget.fontStyle = JsonUtils.getInt(widgetData, "font_style");
            textWidget.fontSize = JsonUtils.getInt(widgetData, "font_size");
            textWidget.backgroundColor = widgetData.getString("background_color");
            textWidget.fontColor = widgetData.getString("font_color");
            textWidget.text = widgetData.getString("text");
            textWidget.alignX = JsonUtils.getInt(widgetData, "align_x");
            textWidget.alignY = JsonUtils.getInt(widgetData, "align_y");
            // The widget starts hidden and only shows after a visibility change, such as one
            // delivered to the set_visible handler registered below.
            textWidget.setVisibility(View.INVISIBLE);
            // width and height become the layout size. Gravity 0 sets no gravity bits, so the
            // FrameLayout places the child top-left and x, y act as offsets from that corner.
            final FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(textWidget.width, textWidget.height);
            params.setMargins(textWidget.x, textWidget.y, 0, 0);
            params.gravity = 0;
            // The widget is attached while still invisible, and styling continues after it is in
            // the container.
            textWidget.viewManager.addView(view, params);

            // Codes 0 to 3 pick a system typeface; any other code leaves the widget's current
            // typeface as it is.
            switch (textWidget.fontFamily) {
                case 0:
                    textWidget.setTypeface(Typeface.DEFAULT);
                    break;
                case 1:
                    textWidget.setTypeface(Typeface.SERIF);
                    break;
                case 2:
                    textWidget.setTypeface(Typeface.SANS_SERIF);
                    break;
                case 3:
                    textWidget.setTypeface(Typeface.MONOSPACE);
                    break;
            }
            // The style must be applied after the family, because setTypeface(Typeface) above
            // resets the style. For example, family 1 with style 3 gives bold italic serif. Any
            // other style code leaves the style unchanged.
            switch (textWidget.fontStyle) {
                case 0:
                    textWidget.setTypeface(textWidget.getTypeface(), Typeface.NORMAL);
                    break;
                case 1:
                    textWidget.setTypeface(textWidget.getTypeface(), Typeface.BOLD);
                    break;
                case 2:
                    textWidget.setTypeface(textWidget.getTypeface(), Typeface.ITALIC);
                    break;
                case 3:
                    textWidget.setTypeface(textWidget.getTypeface(), Typeface.BOLD_ITALIC);
                    break;
            }
            textWidget.setText(textWidget.text);
            // setTextSize(float) reads the number as scaled pixels, so font_size 14 means 14sp.
            textWidget.setTextSize(textWidget.fontSize);
            // Horizontal gravity comes from alignmentGravity(true, alignX) and vertical gravity
            // from alignmentGravity(false, alignY). The two results are OR-ed into one gravity
            // value.
            textWidget.setGravity(textWidget.alignmentGravity(true, textWidget.alignX)
                    | textWidget.alignmentGravity(false, textWidget.alignY));
            // An empty color string means keep the default, and SdkUtils.parseColor is not called.
            if (!textWidget.backgroundColor.equals("")) {
                textWidget.setBackgroundColor(SdkUtils.parseColor(textWidget.backgroundColor));
            }
            if (!textWidget.fontColor.equals("")) {
                textWidget.setTextColor(SdkUtils.parseColor(textWidget.fontColor));
            }

            // Each handler is registered globally and also kept by the container
            final TextViewSetVisibleHandler setVisibleHandler = new TextViewSetVisibleHandler(textWidget);
            Controller.addMessageHandler("TextView.set_visible", setVisibleHandler);
            textWidget.viewManager.handlers.add(setVisibleHandler);
            final TextViewSetBoundsHandler setBoundsHandler = new TextViewSetBoundsHandler(textWidget);
            Controller.addMessageHandler("TextView.set_bounds", setBoundsHandler);
            textWidget.viewManager.handlers.add(setBoundsHandler);
            final TextViewSetFontColorHandler setFontColorHandler = new TextViewSetFontColorHandler(textWidget);
            Controller.addMessageHandler("TextView.set_font_color", setFontColorHandler);
            textWidget.viewManager.handlers.add(setFontColorHandler);
            final TextViewSetBackgroundColorHandler setBackgroundColorHandler = new TextViewSetBackgroundColorHandler(textWidget);
            Controller.addMessageHandler("TextView.set_background_color", setBackgroundColorHandler);
            textWidget.viewManager.handlers.add(setBackgroundColorHandler);
            final TextViewSetTypefaceHandler setTypefaceHandler = new TextViewSetTypefaceHandler(textWidget);
            Controller.addMessageHandler("TextView.set_typeface", setTypefaceHandler);
            textWidget.viewManager.handlers.add(setTypefaceHandler);
            final TextViewSetFontSizeHandler setFontSizeHandler = new TextViewSetFontSizeHandler(textWidget);
            Controller.addMessageHandler("TextView.set_font_size", setFontSizeHandler);
            textWidget.viewManager.handlers.add(setFontSizeHandler);
            final TextViewSetFontStyleHandler setFontStyleHandler = new TextViewSetFontStyleHandler(textWidget);
            Controller.addMessageHandler("TextView.set_font_style", setFontStyleHandler);
            textWidget.viewManager.handlers.add(setFontStyleHandler);
            final TextViewGetTextHandler getTextHandler = new TextViewGetTextHandler(textWidget);
            Controller.addMessageHandler("TextView.get_text", getTextHandler);
            textWidget.viewManager.handlers.add(getTextHandler);
            final TextViewSetTextHandler setTextHandler = new TextViewSetTextHandler(textWidget);
            Controller.addMessageHandler("TextView.set_text", setTextHandler);
            textWidget.viewManager.handlers.add(setTextHandler);
            final TextViewAlignHandler alignHandler = new TextViewAlignHandler(textWidget);
            Controller.addMessageHandler("TextView.align", alignHandler);
            textWidget.viewManager.handlers.add(alignHandler);
            // Type names are added in the same order as the ten handlers above, so position i in
            // handlerTypes names handlers entry i.
            textWidget.viewManager.handlerTypes.add("TextView.set_visible");
            textWidget.viewManager.handlerTypes.add("TextView.set_bounds");
            textWidget.viewManager.handlerTypes.add("TextView.set_font_color");
            textWidget.viewManager.handlerTypes.add("TextView.set_background_color");
            textWidget.viewManager.handlerTypes.add("TextView.set_typeface");
            textWidget.viewManager.handlerTypes.add("TextView.set_font_size");
            textWidget.viewManager.handlerTypes.add("TextView.set_font_style");
            textWidget.viewManager.handlerTypes.add("TextView.get_text");
            textWidget.viewManager.handlerTypes.add("TextView.set_text");
            textWidget.viewManager.handlerTypes.add("TextView.align");

            // The true flag in isTextView tells ViewRemoveHandler to take this id out of textViews
            // rather than widgets.
            viewManager.textViews.put(id, textWidget);
            viewManager.allViews.put(id, view);
            viewManager.isTextView.put(id, true);
        } else {
            // Without the "button" flag the widget uses the default constructor; with it, the
            // widget gets the device-default button style.
            if (!JsonUtils.getBoolean(data, "button")) {
                final ButtonWidget buttonWidget = new ButtonWidget(viewManager.context, message, id, viewManager);
                view = buttonWidget;
                // Unlike the text widget, the button reads its own settings from the message
                // inside init().
                buttonWidget.init();
                viewManager.widgets.put(id, buttonWidget);
                viewManager.allViews.put(id, view);
                viewManager.isTextView.put(id, false);
            } else {
                final ButtonWidget buttonWidget = new ButtonWidget(viewManager.context,
                        android.R.style.Widget_DeviceDefault_Button, message, id, viewManager);
                buttonWidget.init();
                viewManager.widgets.put(id, buttonWidget);
                viewManager.allViews.put(id, buttonWidget);
                viewManager.isTextView.put(id, false);
                view = buttonWidget;
            }
        }
        // Both branches end here, so each created view is added as a friendly obstruction with
        // purpose OTHER and no reason text, unless no ad session is set.
        final FriendlyObstructionPurpose purpose = FriendlyObstructionPurpose.OTHER;
        final AdSession adSession = viewManager.adSession;
        if (adSession != null) {
            try {
                // A RuntimeException here is swallowed, so the view stays created and recorded
                // even if the session refuses it.
                adSession.addFriendlyObstruction(view, purpose, null);
            } catch (RuntimeException e) {
                // a failed obstruction registration is ignored
            }
        }
    }
}
