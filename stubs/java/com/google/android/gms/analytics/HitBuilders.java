// Stand-in for Google Analytics v4 com.google.android.gms.analytics.HitBuilders (play-services-analytics): builders of
// the parameter maps that Tracker.send takes, under the Measurement Protocol's parameter names.
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public class HitBuilders {

    /**
     * Carries only the setters the app uses, while the library's HitBuilder also has custom
     * metric, non-interaction, new-session and campaign-parameter setters.
     */
    protected static class HitBuilder<T extends HitBuilder> {
        private final Map<String, String> map = new HashMap<>();

        protected HitBuilder() {
        }

        @SuppressWarnings("unchecked")
        public final T set(String paramName, String paramValue) {
            map.put(paramName, paramValue);
            return (T) this;
        }

        public T setCustomDimension(int index, String dimension) {
            return set("&cd" + index, dimension);
        }

        public Map<String, String> build() {
            return new HashMap<>(map);
        }
    }

    public static class ScreenViewBuilder extends HitBuilder<ScreenViewBuilder> {
        public ScreenViewBuilder() {
            set("&t", "screenview");
        }
    }

    public static class EventBuilder extends HitBuilder<EventBuilder> {
        public EventBuilder() {
            set("&t", "event");
        }

        public EventBuilder setCategory(String category) {
            return set("&ec", category);
        }

        public EventBuilder setAction(String action) {
            return set("&ea", action);
        }

        public EventBuilder setLabel(String label) {
            return set("&el", label);
        }
    }

    public static class ExceptionBuilder extends HitBuilder<ExceptionBuilder> {
        public ExceptionBuilder() {
            set("&t", "exception");
        }

        public ExceptionBuilder setDescription(String description) {
            return set("&exd", description);
        }

        public ExceptionBuilder setFatal(boolean fatal) {
            return set("&exf", fatal ? "1" : "0");
        }
    }
}
