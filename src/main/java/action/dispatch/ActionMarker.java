package action.dispatch;

/**
 * 用来标记 UGeno 中的 action 分发器
 */
public interface ActionMarker {
}
