package app.timeline.core;

import java.util.Date;

/**
 * TimeLine基础类库 - 带日期的值
 */
public final class TimestampedValue {
    /** 日期 */
    public Date date;

    /** 位置偏移 */
    public int position;
}
