/*
 * Reacts to message 1001 on the main looper for one NodeData and widget. When the data's type is
 * onAnimation, it finds the widget with that nodeId through the node's factory, builds an
 * AnimationConfig from the animatorSet JSON and starts a ViewAnimator on that widget's view; for
 * any other type it reports a node event to the listener. The handler is built with this object as
 * its weak callback, so messages sent through it reach onMessage.
 */
package app.ui.animation;

import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import app.animation.AnimationConfig;
import app.animation.AnimationListener;
import app.animation.NodeData;
import app.animation.ViewAnimator;

import app.ui.WeakHandler;

import com.bytedance.adsdk.ugeno.container.BaseWidget;

import org.json.JSONObject;

public final class AnimationHandler implements WeakHandler.MessageCallback {

    public final WeakHandler handler;

    public final BaseWidget node;

    public final NodeData model;

    /**
     * Optional; when null, events of any type other than onAnimation are dropped.
     */
    public AnimationListener listener;

    public AnimationHandler(NodeData model, BaseWidget node) {
        this.handler = new WeakHandler(Looper.getMainLooper(), this);
        this.model = model;
        this.node = node;
    }

    @Override
    public final void onMessage(Message message) {
        switch (message.what) {
            case 1001:
                NodeData model = this.model;
                JSONObject data = model.data;
                String type = data.optString("type");
                // The match is exact, so a missing type reads as an empty string and takes the
                // listener branch.
                boolean onAnimation = TextUtils.equals(type, "onAnimation");
                if (onAnimation) {
                    String nodeId = data.optString("nodeId");
                    BaseWidget targetNode = node.factoryOf(node).findWidgetById(nodeId);
                    // An unknown nodeId has no widget to animate.
                    if (targetNode == null) {
                        break;
                    }
                    JSONObject animatorSet = data.optJSONObject("animatorSet");
                    AnimationConfig animations = AnimationConfig.parse(targetNode, animatorSet);
                    new ViewAnimator(targetNode.getView(), animations).startAnimations();
                } else if (listener != null) {
                    listener.onNodeEvent(model, node, node);
                }
                // Any further queued copies of this message are dropped after one delivery.
                handler.removeMessages(1001);
                break;
        }
    }

}
