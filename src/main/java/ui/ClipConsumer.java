package ui;

import app.picker.ClipInfo;

/** Takes a newly chosen (e.g. trimmed) clip, for instance to play it in a preview. */
public interface ClipConsumer {
    void accept(ClipInfo clip);
}
