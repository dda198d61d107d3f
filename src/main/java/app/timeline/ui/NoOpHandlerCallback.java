/*
 * Handler callback that ignores each message's content and reports every message as handled.
 */
package app.timeline.ui;

import android.os.Handler;
import android.os.Message;

/**
 * 共享Handler库 - 拖拽控制器使用的空操作消息回调
 * 返回值为 true，表示消息已被消费，系统不会再分发给默认处理器。
 */
public final class NoOpHandlerCallback implements Handler.Callback {
    @Override
    public boolean handleMessage(Message message) {
        return true;
    }
}
