/*
 * Key listener with two modes. Kind 0 forwards every key event to F7.a and returns its result. Any
 * other kind treats target as a WatermarkActivity and makes the delete key remove a trailing emoji
 * as one unit instead of one char at a time.
 */
package app.dispatch;

import android.text.Editable;
import android.view.KeyEvent;
import android.view.View;

import com.selletra.video.sticker.WatermarkActivity;
import com.inmobi.media.F7;

import text.StringUtils;
import app.permissions.ViewUtils;
import emoji.EmojiRegistry;

import java.util.regex.Matcher;

public final class EmojiDeleteKeyListener implements View.OnKeyListener {
    public final int kind;
    public final Object target;

    public EmojiDeleteKeyListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

  @Override
  public boolean onKey(View view, int keyCode, KeyEvent event) {
      // Returning true consumes the event; the default branch consumes only DEL on ACTION_UP and
      // returns false for everything else, including the ACTION_DOWN of DEL.
      switch (kind) {
                case 0:
                    return F7.a((F7) target, view, keyCode, event);
                default:
                    final WatermarkActivity activity = (WatermarkActivity) target;
                    if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_UP) {
                        Editable text = activity.getEditText().getText();
                        if (text != null) {
                            // Find the last emoji in the text
                            Matcher matcher = EmojiRegistry.emojiPattern.matcher(text);
                            String group = "";
                            int start = -1;
                            // The loop scans the whole text and keeps only the last match, so
                            // group and start describe the final emoji anywhere in the text, not
                            // necessarily the one at its end.
                            while (matcher.find()) {
                                group = matcher.group();
                                start = matcher.start();
                            }

                            int length = text.length();
                            // This branch deletes one char: no match, a blank match, or a last
                            // match that does not end at the text's end; e.g. a 2-char match at
                            // start 5 ends the 7-char text and is removed whole, but in an 8-char
                            // text 5+2 != 8 sends it here.
                            if (start < 0 || StringUtils.isBlank(group) || group.length() + start != length) {
                                // When the text is empty nothing is deleted, but the event is
                                // still consumed.
                                if (length <= 0) {
                                    return true;
                                }
                                text.delete(length - 1, length);
                                ViewUtils.logDebug("Emotion", "不需要删除emoji，删除字符");
                            } else {
                                ViewUtils.logDebug("Emotion", "需要删除emoji：".concat(group));
                                // Removes the whole matched range in one call, from start up to
                                // start plus the match length.
                                text.delete(start, group.length() + start);
                            }
                            return true;
                        }
                        // A null Editable still consumes the key-up event without changing
                        // anything.
                        return true;
                    }
                    return false;
            }
  }
}
