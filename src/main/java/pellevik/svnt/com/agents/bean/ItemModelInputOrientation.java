/*
 * Three placements, LEFT, CENTER, RIGHT; ordinal() follows this declaration order.
 */
package pellevik.svnt.com.agents.bean;

/**
 * 输入框排列方向
 */
public enum ItemModelInputOrientation {
    LEFT, CENTER, RIGHT
}
