/*
 * Lazily resolves an object tied to a SelectAreaView when invoke is called, choosing by kind: the
 * parent timeline layout, the tag line view, or the range helper.
 */
package app.timeline.ui;

import android.view.ViewParent;

import com.mimevan.video.timeline.widget.SelectAreaView;
import com.mimevan.video.timeline.widget.VideoTimelineConstraintLayout;

import sj.a_2;

/**
 * 时间轴引擎控制器 - 懒加载视图提供者
 * SelectAreaView 的延迟查找委托。
 * kind 0：查找父级 VideoTimelineConstraintLayout。
 */
public final class LazyViewProvider implements a_2 {
    /** 类型 */
    public final int kind;

    /** 关联选择区域 */
    public final SelectAreaView view;

    public LazyViewProvider(SelectAreaView view, int kind) {
        this.kind = kind;
        this.view = view;
    }

    @Override
    public Object invoke() {
        // Kind 0 returns the parent layout, kind 1 the tag line view, and every other value falls
        // through to the range helper.
        switch (kind) {
            case 0: {
                SelectAreaView area = view;
                int defaultFlag = SelectAreaView.DEFAULT_FLAG;
                ViewParent parent = area.getParent();
                // Throws NullPointerException if the view is not yet attached to a parent.
                parent.getClass();
                // Throws ClassCastException if the parent is any other kind of view.
                return (VideoTimelineConstraintLayout) parent;

            }
            case 1: {
                return SelectAreaView.resolveTagLineView(view);
            }
            default: {
                return SelectAreaView.resolveRangeHelper(view);
            }
        }
    }
}
