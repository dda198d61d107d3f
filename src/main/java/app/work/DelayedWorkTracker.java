/*
 * Groups what delayed-work tracking needs: a DirectAudioProcessor, a Clock, a Logger2 and a
 * pending HashMap that starts empty. No methods are defined, so the fields are only set in the
 * constructor.
 */
package app.work;

import java.util.HashMap;

import logging.LogTagFactory;
import logging.Logger2;
import time.Clock;

public final class DelayedWorkTracker {

    public static final String TAG = LogTagFactory.createTag("DelayedWorkTracker");

    public final Logger2 logger;

    public final Clock clock;

    public final DirectAudioProcessor processor;

    public final HashMap pending;

    public DelayedWorkTracker(DirectAudioProcessor directAudioProcessor,
                              Clock clock, Logger2 logger2) {
        super();
        this.processor = directAudioProcessor;
        this.clock = clock;
        this.logger = logger2;
        this.pending = new HashMap<>();
    }

}
