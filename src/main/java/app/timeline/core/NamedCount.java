/*
 * Holds a name and an integer count, both final and set once in the constructor.
 */
package app.timeline.core;

/**
 * TimeLine基础类库 - 命名计数
 * 名称与计数的数据对象
 */
public final class NamedCount {
    /** 名称 */
    public final String name;

    /** 计数 */
    public final int count;

    public NamedCount(String name, int count) {
        this.name = name;
        this.count = count;
    }
}
