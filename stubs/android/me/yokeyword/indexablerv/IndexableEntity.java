// Stand-in for indexablerv (not served): an entry that is sorted and grouped by the pinyin of one of its fields.
package me.yokeyword.indexablerv;

public interface IndexableEntity {
    String getFieldIndexBy();

    void setFieldIndexBy(String indexField);

    void setFieldPinyin(String pinyin);
}
