package app.analytics;

import app.text.PatternMatcher;

import lang.LazyValue;

/** Rules for analytics event names. */
public final class EventNames {
    /**
     * Runs of characters an analytics event name may not hold (anything but letters, digits and
     * "_"); FirebaseHelper joins the parts around them with "_".
     */
    public static final LazyValue<PatternMatcher> separatorRegex =
            new LazyValue<>(() -> new PatternMatcher("[^A-Za-z0-9_]+"));

    private EventNames() {
    }
}
