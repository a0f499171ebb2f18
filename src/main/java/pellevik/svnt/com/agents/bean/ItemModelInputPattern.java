/*
 * Five single-line input modes, TEXT to DISABLE; ordinals follow declaration order.
 */
package pellevik.svnt.com.agents.bean;

/**
 * 单行输入框样式
 */
public enum ItemModelInputPattern {
    TEXT, NUMBER, INTEGER, PASSWORD, DISABLE
}
