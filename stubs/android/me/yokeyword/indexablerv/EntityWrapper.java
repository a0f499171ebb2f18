// Stand-in for indexablerv (not served): one row of the indexed list, a letter title or an entry.
package me.yokeyword.indexablerv;

public class EntityWrapper<T> {
    static final int TYPE_TITLE = Integer.MAX_VALUE;
    static final int TYPE_CONTENT = Integer.MAX_VALUE - 1;

    final int itemType;
    final String index;
    final String indexTitle;
    final String pinyin;
    final T data;
    final int originalPosition;
    IndexableHeaderAdapter<T> header;

    EntityWrapper(int itemType, String index, String indexTitle, String pinyin, T data, int originalPosition) {
        this.itemType = itemType;
        this.index = index;
        this.indexTitle = indexTitle;
        this.pinyin = pinyin;
        this.data = data;
        this.originalPosition = originalPosition;
    }

    public int getItemType() { return itemType; }
    public String getIndex() { return index; }
    public String getIndexTitle() { return indexTitle; }
    public String getPinyin() { return pinyin; }
    public T getData() { return data; }
    public int getOriginalPosition() { return originalPosition; }
}
