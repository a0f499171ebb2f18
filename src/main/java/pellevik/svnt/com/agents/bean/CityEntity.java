/*
 * Indexable-list entry for a city. The list indexes by name and fills in the pinyin.
 */
package pellevik.svnt.com.agents.bean;

import me.yokeyword.indexablerv.IndexableEntity;

/**
 * 城市：按名称建索引，拼音由索引列表填入
 */
public class CityEntity implements IndexableEntity {
    private String name;
    private String pinyin;

    public CityEntity() {
    }

    /**
     * Leaves pinyin null until the index list calls setFieldPinyin.
     */
    public CityEntity(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPinyin() {
        return pinyin;
    }

    @Override
    public String getFieldIndexBy() {
        return name;
    }

    @Override
    public void setFieldIndexBy(String indexField) {
        // The index field and name share one field, so this overwrites the city name.
        this.name = indexField;
    }

    @Override
    public void setFieldPinyin(String pinyin) {
        this.pinyin = pinyin;
    }
}
